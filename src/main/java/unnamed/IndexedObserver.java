/*
 * Reacts to tab-index updates for MainActivity, with the mode choosing the stream: mode 0 brings
 * the TabLayout in line with a requested index, and mode 1 shows the fragment for an index
 * directly. Both modes ignore a null value. After a value is handled, null is posted to the
 * matching view-model LiveData (tabUpdates or shownTabUpdates), so each request is acted on once.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.main.MainActivity;

public final class IndexedObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public IndexedObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer position = (Integer) obj;
        switch (this.mode) {
            case 0:
                if (position != null) {
                    TabLayout tabLayout = ((MainActivity) this.target).tabLayout;
                    if (tabLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    } else if (tabLayout.getSelectedTabPosition() != position.intValue()) {
                        TabLayout tabLayout2 = ((MainActivity) this.target).tabLayout;
                        if (tabLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                        // If getTabAt returns no tab, selection is skipped, but the pending value
                        // is still cleared.
                        TabLayout.Tab tab = tabLayout2.getTabAt(position);
                        if (tab != null) {
                            tab.select();
                        }
                    } else {
                        ((MainActivity) this.target).showFragment(position.intValue());
                    }
                    ((MainActivity) this.target).getViewModel().tabUpdates.postValue(null);
                    return;
                }
                return;
            case 1:
                if (position != null) {
                    ((MainActivity) this.target).showFragment(position.intValue());
                    ((MainActivity) this.target).getViewModel().shownTabUpdates.postValue(null);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
