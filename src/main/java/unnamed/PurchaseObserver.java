/*
 * Turns boolean purchase outcomes into user-facing reactions for UpgradePremiumActivity, picked by
 * mode. In mode 0, true shows a short toast, finishes this activity and those beneath it with the
 * same affinity, and starts SplashScreenActivity. In mode 1, true shows an error toast and resets
 * purchaseFailed.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity;
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

public final class PurchaseObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public PurchaseObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        switch (this.mode) {
            case 0:
                // Null and false are both ignored here, unlike mode 1.
                if (value != null && value.booleanValue()) {
                    UpgradePremiumActivity activity = (UpgradePremiumActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "context");
                    Toast.makeText(activity, "Upgrade to premium", Toast.LENGTH_SHORT).show();
                    activity.finishAffinity();
                    activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                    return;
                }
                return;
            case 1:
                // A null value throws a NullPointerException from this Kotlin check before any
                // toast appears.
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value.booleanValue()) {
                    UpgradePremiumActivity errorActivity = (UpgradePremiumActivity) this.target;
                    Intrinsics.checkNotNullParameter(errorActivity, "context");
                    Toast.makeText(errorActivity, "Error occured while purchasing. Contact us if error persist", Toast.LENGTH_SHORT).show();
                    // Posting false clears the failure, so the error toast is not shown again when
                    // the same true value is delivered to a new observer.
                    UpgradePremiumActivity.getViewModel((UpgradePremiumActivity) this.target).purchaseFailed.postValue(Boolean.FALSE);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
