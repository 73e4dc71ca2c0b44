package unnamed;

import com.google.android.material.tabs.TabLayout;

import i.n.o_2;

import valnotia.studios.awan.ui.main.MainActivity;

/**
 * Mode 0 handles a pending tab selection and mode 1 a pending position. Target must be a
 * MainActivity.
 */
public final class IndexedObserver<T> implements o_2 {
    public final int mode;
    public final Object target;

    public IndexedObserver(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Integer num = (Integer) obj;
        switch (this.mode) {
            case 0:
                // Each posted index is cleared to null after it is handled. The null check skips
                // the value this observer posts itself, so each index is acted on once.
                if (num != null) {
                    TabLayout tabLayout = ((MainActivity) this.target).tabLayout;
                    if (tabLayout == null) {
                        k.j.b.e.k("tabLayout");
                        throw null;
                    } else if (tabLayout.getSelectedTabPosition() != num.intValue()) {
                        TabLayout tabLayout2 = ((MainActivity) this.target).tabLayout;
                        if (tabLayout2 == null) {
                            k.j.b.e.k("tabLayout");
                            throw null;
                        }
                        // If g returns no tab, selection is skipped, but the pending value is
                        // still cleared.
                        TabLayout.g tab = tabLayout2.g(num);
                        if (tab != null) {
                            tab.a();
                        }
                    } else {
                        ((MainActivity) this.target).showFragment(num.intValue());
                    }
                    ((MainActivity) this.target).getViewModel().pendingTabSelection.j(null);
                    return;
                }
                return;
            case 1:
                // Position is cleared after showing, so the same index is not shown again. The
                // null posted by clearing is ignored.
                if (num != null) {
                    int currentPosition = MainActivity.currentPosition;
                    ((MainActivity) this.target).showFragment(num.intValue());
                    ((MainActivity) this.target).getViewModel().pendingPosition.j(null);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
