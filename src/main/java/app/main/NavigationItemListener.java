/*
 * Handles selections in the main activity's navigation drawer. The contact, policy, rate and
 * other-apps entries become Intents that are put into intentUpdates, the same LiveData that
 * IntentObserver resets after starting one. Upgrade to premium instead starts its activity
 * directly. Every selection, including unknown ids, returns true, so each item counts as handled.
 */
package app.main;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import valnotia.studios.awan.R;
import valnotia.studios.awan.ui.main.MainActivity;
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(final MenuItem it) {
        switch (it.getItemId()) {
            case R.id.contactUs: {
                final MainViewModel viewModel = activity.getViewModel();
                final String email = activity.getString(R.string.supportEmail);
                final String subject = activity.getString(R.string.app_name);
                // e-mail intent addressed to the support address
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The listener runs on the main thread, so setValue can be used here and the value
                // is set at once rather than queued.
                viewModel.intentUpdates.setValue(intent);
                break;
            }
            case R.id.policy:
                activity.getViewModel().openLink(activity.getString(R.string.policyLink));
                break;
            case R.id.rateUs:
                activity.getViewModel().openLink(
                        activity.getString(R.string.rateUsPartialLink) + activity.getPackageName());
                break;
            case R.id.upgradePremium:
                activity.startActivity(new Intent(activity, UpgradePremiumActivity.class));
                break;
            case R.id.otherApps:
                activity.getViewModel().openLink(activity.getString(R.string.storeLink));
                break;
            default:
                break;
        }
        return true;
    }

    public NavigationItemListener(final MainActivity activity) {
        this.activity = activity;
    }

}
