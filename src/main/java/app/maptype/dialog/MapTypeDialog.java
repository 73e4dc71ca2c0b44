/*
 * Lets the user switch the adventure map between terrain and satellite. onCreate has to run before
 * onViewCreated, because the selector reads its preferences from the view model that onCreate
 * fetches. A click goes through MapTypeClickListener to the local selector. The selector sets the
 * type on the adventure fragment's map if that fragment is found, and it always saves the type
 * under adventure_map_type.
 */
package app.maptype.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.GoogleMap;

import ads.interstitial.helper.FullWidthDialog;
import app.repository.AppPreferences;
import app.adventure.AdventureFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import valnotia.studios.awan.R;

public final class MapTypeDialog extends FullWidthDialog {

    public View terrainButton;
    public View satelliteButton;
    public MapTypeViewModel viewModel;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity rather than to this dialog, so it and its
        // preferences outlive each dialog instance.
        viewModel = new ViewModelProvider(requireActivity()).get(MapTypeViewModel.class);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        terrainButton = view.findViewById(R.id.terrainButton);
        satelliteButton = view.findViewById(R.id.satelliteButton);
        // applies the map type to the shown adventure map and stores it
        class MapTypeSelector implements Function1<Integer, Unit> {

            @Override
            public final Unit invoke(final Integer mapType) {
                // When no fragment has this tag in the parent manager, the map step is skipped but
                // the chosen type is still saved.
                final Fragment fragment = getParentFragmentManager().findFragmentByTag("tag_adventure_fragment");
                if (fragment != null) {
                    // This cast expects the tagged fragment to be an AdventureFragment whose
                    // googleMap has already been assigned.
                    final GoogleMap mapInstance = ((AdventureFragment) fragment).googleMap;
                    mapInstance.setMapType(mapType);
                }
                final AppPreferences preferences = viewModel.preferences;
                preferences.editor.putInt("adventure_map_type", mapType);
                preferences.editor.apply();
                return Unit.INSTANCE;
            }

        }
        final MapTypeSelector selector = new MapTypeSelector();
        terrainButton.setOnClickListener(new MapTypeClickListener(0, this, selector));
        satelliteButton.setOnClickListener(new MapTypeClickListener(1, this, selector));
    }

    public MapTypeDialog() {
        super(R.layout.change_map_type_dialog);
    }

}
