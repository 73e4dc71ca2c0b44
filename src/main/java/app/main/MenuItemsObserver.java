package app.main;

import androidx.lifecycle.Observer;

import valnotia.studios.awan.ui.main.MainActivity;

public final class MenuItemsObserver<T> implements Observer<Boolean[]> {

    public final MainActivity activity;

    @Override
    public final void onChanged(final Boolean[] value) {
        if (value != null) {
            // Expects at least three entries; setCurrentTab always posts exactly three, in the order
            // they are passed here.
            activity.updateMenuItems(value[0], value[1], value[2]);
            activity.getViewModel().menuItemsUpdates.postValue(null);
        }
    }

    public MenuItemsObserver(final MainActivity activity) {
        this.activity = activity;
    }

}
