/*
 * Copies each value emitted by the radius LiveData onto the fragment's seek bar as its progress.
 */
package app.adventure;

import android.widget.SeekBar;

import androidx.lifecycle.Observer;

public final class RadiusSeekBarObserver implements Observer {
    public final AdventureFragment fragment;

    public RadiusSeekBarObserver(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer radius = (Integer) value;
        SeekBar radiusSeekBar = this.fragment.radiusSeekBar;
        // Unboxing needs a non-null Integer. The view model seeds this LiveData with 0.
        radiusSeekBar.setProgress(radius.intValue());
    }
}
