/*
 * Reacts to each LiveData change by starting a DisplayFinishedAdventures job on a new coroutine
 * scope backed by the default dispatcher, handing it the fragment's view model and its marker
 * list.
 */
package app.adventure;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdventureListObserver implements Observer {
    public final AdventureFragment fragment;

    public AdventureListObserver(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        AdventureMapViewModel viewModel = AdventureFragment.getViewModel(this.fragment);
        List<Marker> markers = this.fragment.markers;
        // The emitted value is not passed on; the job gets the view model and the same marker list
        // object the fragment holds, so both work on one list.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new DisplayFinishedAdventures(viewModel, markers).run(c));
    }
}
