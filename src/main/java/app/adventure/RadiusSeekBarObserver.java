package app.adventure;

import android.widget.SeekBar;

public final class RadiusSeekBarObserver<T> implements i.n.o_2 {
    public final AdventureFragment fragment;

    public RadiusSeekBarObserver(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object value) {
        // The observed value is unboxed, so it must never be null.
        Integer num = (Integer) value;
        SeekBar radiusSeekBar = this.fragment.radiusSeekBar;
        radiusSeekBar.setProgress(num.intValue());
    }
}
