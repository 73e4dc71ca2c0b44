/*
 * Gives MapTypeDialog a preferences object, built from the application, in which the chosen map
 * type is saved.
 */
package app.maptype.dialog;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.repository.AppPreferences;

public final class MapTypeViewModel extends AndroidViewModel {

    public final AppPreferences preferences;

    public MapTypeViewModel(final Application application) {
        super(application);
        preferences = new AppPreferences(application);
    }

}
