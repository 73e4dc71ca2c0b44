package app.adventure;

import java.util.List;

import l.a.i0;

public final class AdventureListObserver<T> implements i.n.o_2 {
    public final AdventureFragment fragment;

    public AdventureListObserver(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object value) {
        AdventureMapViewModel viewModel = AdventureFragment.getViewModel(this.fragment);
        List<j.c.a.a.h.f.f> markers = this.fragment.markers;
        // Launches DisplayFinishedAdventures with the view model and the fragment's current marker
        // list on every change.
        j.c.a.b.a.P(j.c.a.b.a.a(i0.a), null, null, new DisplayFinishedAdventures(viewModel, markers, null), 3, null);
    }
}
