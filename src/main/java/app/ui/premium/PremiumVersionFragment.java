/*
 * Shows a full-width dialog that says a feature needs the premium version, using a description
 * supplied by the caller, and offers a button that opens the upgrade screen. newInstance stores
 * the text in the fragment's arguments and onViewCreated reads it back with requireArguments, so
 * the dialog must be created through newInstance.
 */
package app.ui.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.interstitial.helper.FullWidthDialog;

import valnotia.studios.awan.R;
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

public final class PremiumVersionFragment extends FullWidthDialog {
    public View upgradePremiumButton;
    public TextView description;

    public PremiumVersionFragment() {
        super(R.layout.premium_version_only_layout);
    }

    /**
     * Putting the text in the arguments Bundle rather than in a field lets it survive when the
     * system recreates the fragment.
     */
    public static final PremiumVersionFragment newInstance(String description) {
        PremiumVersionFragment fragment = new PremiumVersionFragment();
        Bundle arguments = new Bundle();
        arguments.putString("premium_description", description);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        upgradePremiumButton = view.findViewById(R.id.lifetimeButton);
        description = view.findViewById(R.id.description);
        Bundle arguments = requireArguments();
        description.setText(arguments.getString("premium_description"));
        upgradePremiumButton.setOnClickListener(v ->
            this.startActivity(new Intent(this.requireActivity(), UpgradePremiumActivity.class)));
    }
}
