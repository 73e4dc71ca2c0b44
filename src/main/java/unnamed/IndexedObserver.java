package unnamed;

import com.google.android.material.tabs.TabLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.main.MainActivity;

/**
 * Mode 0 handles a pending tab selection and mode 1 a pending position. Target must be a
 * MainActivity.
 */
public final class IndexedObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public IndexedObserver(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        switch (this.mode) {
            case 0:
                // Each posted index is cleared to null after it is handled. The null check skips
                // the value this observer posts itself, so each index is acted on once.
                if (num != null) {
                    TabLayout tabLayout = ((MainActivity) this.target).tabLayout;
                    if (tabLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    } else if (tabLayout.getSelectedTabPosition() != num.intValue()) {
                        TabLayout tabLayout2 = ((MainActivity) this.target).tabLayout;
                        if (tabLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                        // If getTabAt returns no tab, selection is skipped, but the pending value
                        // is still cleared.
                        TabLayout.Tab tab = tabLayout2.getTabAt(num);
                        if (tab != null) {
                            tab.select();
                        }
                    } else {
                        ((MainActivity) this.target).showFragment(num.intValue());
                    }
                    ((MainActivity) this.target).getViewModel().mapTypeUpdates.postValue(null);
                    return;
                }
                return;
            case 1:
                // Position is cleared after showing, so the same index is not shown again. The
                // null posted by clearing is ignored.
                if (num != null) {
                    int currentPosition = MainActivity.DEFAULT_INDEX;
                    ((MainActivity) this.target).showFragment(num.intValue());
                    ((MainActivity) this.target).getViewModel().zoomUpdates.postValue(null);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
