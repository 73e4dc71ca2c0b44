/*
 * Carries the AdventureMapViewModel that RadiusDialog reads and updates; the field starts null.
 */
package app.radius.dialog;

import androidx.lifecycle.ViewModel;

import app.adventure.AdventureMapViewModel;

public final class RadiusViewModel extends ViewModel {

    public AdventureMapViewModel adventure;

}
