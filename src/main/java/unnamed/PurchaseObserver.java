package unnamed;

import android.content.Intent;
import android.widget.Toast;

import i.n.o_2;

import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity;
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

/**
 * Mode 0 handles a successful purchase and mode 1 a purchase error. Target must be an
 * UpgradePremiumActivity.
 */
public final class PurchaseObserver<T> implements o_2 {
    public final int mode;
    public final Object target;

    public PurchaseObserver(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        switch (this.mode) {
            case 0:
                // Only a non-null true acts here; null and false are ignored.
                if (bool != null && bool.booleanValue()) {
                    UpgradePremiumActivity activity = (UpgradePremiumActivity) this.target;
                    k.j.b.e.e(activity, "context");
                    Toast.makeText(activity, "Upgrade to premium", 0).show();
                    // The task's activities are finished first, then the splash screen is started
                    // again.
                    activity.finishAffinity();
                    activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                    return;
                }
                return;
            case 1:
                // Unlike mode 0, null is not filtered out before unboxing.
                k.j.b.e.d(bool, "it");
                if (bool.booleanValue()) {
                    UpgradePremiumActivity errorActivity = (UpgradePremiumActivity) this.target;
                    k.j.b.e.e(errorActivity, "context");
                    Toast.makeText(errorActivity, "Error occured while purchasing. Contact us if error persist", 0).show();
                    // Resetting to false means each failure shows the toast once; the false posted
                    // here is ignored by this branch.
                    UpgradePremiumActivity.getViewModel((UpgradePremiumActivity) this.target).purchaseState.j(Boolean.FALSE);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
