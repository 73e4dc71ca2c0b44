/*
 * Reacts to a Boolean posted by the view model: true hands the back press to the activity's
 * dispatcher, and false shows an exit hint.
 */
package app.main;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import valnotia.studios.awan.ui.main.MainActivity;

public final class BackPressObserver<T> implements Observer<Boolean> {

    public final MainActivity activity;

    @Override
    public final void onChanged(final Boolean value) {
        if (value != null) {
            if (value) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            } else {
                Toast.makeText(activity, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
            }
            // The reset to null means that the null check above skips a value that is delivered
            // again.
            activity.getViewModel().backPressUpdates.postValue(null);
        }
    }

    public BackPressObserver(final MainActivity activity) {
        this.activity = activity;
    }

}
