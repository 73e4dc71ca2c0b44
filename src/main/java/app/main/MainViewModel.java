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
     * Starts at -1, meaning no type has been chosen; setMapType is the only method here that
     * changes it.
     */
    public int mapType;
    public boolean isMapReady;
    public final MutableLiveData<Integer> mapTypeUpdates;
    public final MutableLiveData<Intent> intentUpdates;
    public final MutableLiveData<Boolean> backPressUpdates;
    public final MutableLiveData<Boolean[]> mapOptionsUpdates;
    public final MutableLiveData<Integer> zoomUpdates;

    public final void setMapType(final int type) {
        mapType = type;
        // Only type 0 counts as terrain; type 1 yields {true, false, false} and type 0 yields
        // {false, true, true}.
        final boolean isTerrain = type == 0;
        mapTypeUpdates.setValue(type);
        mapOptionsUpdates.setValue(new Boolean[]{!isTerrain, isTerrain, isTerrain});
    }

    public final void openLink(final String link) {
        // Routed through intentUpdates so that the activity, not the view model, starts it.
        intentUpdates.setValue(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public MainViewModel(final Application application) {
        super(application);
        preferences = new AppPreferences(application);
        mapType = -1;
        // Every stream starts at null, and each observer skips null.
        mapTypeUpdates = new MutableLiveData<>(null);
        intentUpdates = new MutableLiveData<>(null);
        backPressUpdates = new MutableLiveData<>(null);
        mapOptionsUpdates = new MutableLiveData<>(null);
        zoomUpdates = new MutableLiveData<>(null);
    }

}
