/*
 * Starts each non-null Intent that is posted, then posts null, so the same Intent is not started a
 * second time when the latest value is delivered again.
 */
package app.main;

import android.content.Intent;

import androidx.lifecycle.Observer;

import valnotia.studios.awan.ui.main.MainActivity;

public final class IntentObserver<T> implements Observer<Intent> {

    public final MainActivity activity;

    @Override
    public final void onChanged(final Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
            activity.getViewModel().intentUpdates.postValue(null);
        }
    }

    public IntentObserver(final MainActivity activity) {
        this.activity = activity;
    }

}
