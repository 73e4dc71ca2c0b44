/*
 * Declares the storage operations for Thing rows. Writes and the one-off serverId lookup are
 * Kotlin suspend functions, taking a Continuation and returning Object, while the filtered lists
 * come back as LiveData that refreshes on table changes. Both partial updates pick their rows by
 * serverId rather than by local id.
 */
package app.data.thing;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import valnotia.studios.awan.database.room.thing.Thing;

public interface ThingDao {
    Object insert(Thing thing, Continuation<? super Unit> $completion);

    Object replace(final Thing thing, Continuation<? super Unit> $completion);

    Object getByServerId(long serverId, Continuation<? super List<Thing>> $completion);

    LiveData<List<Thing>> getAll();

    LiveData<List<Thing>> getUnsynced();

    LiveData<List<Thing>> getDone();

    LiveData<List<Thing>> getNonPremium();

    Object insertAll(List<Thing> thing, Continuation<? super Unit> $completion);

    Object delete(Thing thing, Continuation<? super Unit> $completion);

    Object updatePremium(long serverId, String description, boolean isPremium, Continuation<? super Unit> $completion);

    Object updateDetails(long serverId, String description, boolean isDone, boolean isPremium, Continuation<? super Unit> $completion);
}
