package app.data.adventure;

import androidx.lifecycle.LiveData;

import java.util.List;

import k.f;
import k.h.d;

/**
 * Update and delete find the row by id alone, so the passed id must match the stored row.
 */
public interface AdventureDao {
    Object insert(final Adventure adventure, d<? super f> $completion);

    Object update(final Adventure adventure, d<? super f> $completion);

    Object delete(final Adventure adventure, d<? super f> $completion);

    LiveData<List<Adventure>> getAll();
}
