/*
 * Declares insert, update and delete as Kotlin suspend functions, hence the Continuation argument
 * and Object return, plus an observable read of every stored adventure.
 */
package app.data.adventure;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AdventureDao {
    Object insert(final Adventure adventure, Continuation<? super Unit> $completion);

    Object update(final Adventure adventure, Continuation<? super Unit> $completion);

    Object delete(final Adventure adventure, Continuation<? super Unit> $completion);

    LiveData<List<Adventure>> getAll();
}
