/*
 * Edits the adventure search radius. The dialog shows the current radius and the upper limit,
 * checks the typed value on each click and, when the value is accepted, writes it to the shared
 * AdventureMapViewModel, to its LiveData and to the preferences. The adventure comes from the
 * activity-scoped RadiusViewModel, and its field must be set before the view is created.
 */
package app.radius.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import ads.interstitial.helper.FullWidthDialog;
import app.repository.AppPreferences;
import app.adventure.AdventureMapViewModel;

import valnotia.studios.awan.R;

public final class RadiusDialog extends FullWidthDialog {

    public EditText radiusInput;
    public TextView maxRadiusDisplay;
    public View setRadiusButton;
    public RadiusViewModel viewModel;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(RadiusViewModel.class);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        setRadiusButton = view.findViewById(R.id.setRadiusButton);
        radiusInput = view.findViewById(R.id.radiusInputBox);
        maxRadiusDisplay = view.findViewById(R.id.maxRadiusDisplay);
        final AdventureMapViewModel adventure = viewModel.adventure;
        // The limit shown here and the limit checked on click are both written as the literal
        // 100000.
        maxRadiusDisplay.setText(String.valueOf(100000));
        // The stored double is cut to an int for display, so a radius of 250.7 shows as 250.
        radiusInput.setText(String.valueOf((int) adventure.radius));
        setRadiusButton.setOnClickListener(view1 -> {
            final String inputLimit = radiusInput.getText().toString();
            final String message;
            // A value that is no number, such as a lone dot, is refused.
            double radius;
            try {
                radius = Double.parseDouble(inputLimit);
            } catch (NumberFormatException e) {
                radius = Double.NaN;
            }
            // Empty input is tested before NaN because parseDouble also fails on an empty string;
            // in the other order, empty input would get the number message.
            if (inputLimit.isEmpty()) {
                message = "Please fill out all the fields";
            } else if (Double.isNaN(radius)) {
                message = "Please enter a number";
            } else if (radius > 100000) {
                message = "Maximum radius value is 100000";
            } else {
                message = "Radius has been set";
                adventure.radius = radius;
                // The LiveData gets only the int part, so 1500.9 becomes 1500, while the double
                // field and the saved string keep 1500.9.
                adventure.radiusValue.setValue((int) adventure.radius);
                // persist the new radius
                final AppPreferences preferences = adventure.prefs;
                preferences.editor.putString("adventure_radius", String.valueOf(adventure.radius));
                preferences.editor.apply();
                dismiss();
            }
            // The toast is shown for every outcome, while dismiss is called only on success.
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        });
    }

    public RadiusDialog() {
        super(R.layout.set_radius_dialog);
    }

}
