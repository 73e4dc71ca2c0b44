package app.main;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.AppPreferences;

public final class MainViewModel extends AndroidViewModel {

    public final AppPreferences preferences;
    /**
     * Starts at -1, meaning no tab has been chosen; setCurrentTab is the only method here that
     * changes it.
     */
    public int currentTab;
    public boolean backPressedOnce;
    public final MutableLiveData<Integer> tabUpdates;
    public final MutableLiveData<Intent> intentUpdates;
    public final MutableLiveData<Boolean> backPressUpdates;
    public final MutableLiveData<Boolean[]> menuItemsUpdates;
    public final MutableLiveData<Integer> shownTabUpdates;

    public final void setCurrentTab(final int position) {
        currentTab = position;
        // Only tab 0 is the things tab; tab 1 yields {true, false, false} and tab 0 yields
        // {false, true, true}.
        final boolean isThingsTab = position == 0;
        tabUpdates.setValue(position);
        menuItemsUpdates.setValue(new Boolean[]{!isThingsTab, isThingsTab, isThingsTab});
    }

    public final void openLink(final String link) {
        // Routed through intentUpdates so that the activity, not the view model, starts it.
        intentUpdates.setValue(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public MainViewModel(final Application application) {
        super(application);
        preferences = new AppPreferences(application);
        currentTab = -1;
        // Every stream starts at null, and each observer skips null.
        tabUpdates = new MutableLiveData<>(null);
        intentUpdates = new MutableLiveData<>(null);
        backPressUpdates = new MutableLiveData<>(null);
        menuItemsUpdates = new MutableLiveData<>(null);
        shownTabUpdates = new MutableLiveData<>(null);
    }

}
