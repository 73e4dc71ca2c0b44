package unnamed;

import android.widget.Button;

import androidx.lifecycle.Observer;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

/**
 * Mode 0 labels the lifetime button and mode 1 the monthly button with the observed price string.
 * Target must be an UpgradePremiumActivity.
 */
public final class PremiumPriceObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public PremiumPriceObserver(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        switch (this.mode) {
            case 0:
                // A null price leaves the button text as it was.
                if (str != null) {
                    Button lifetimeButton = ((UpgradePremiumActivity) this.target).lifetimeButton;
                    // A button field that was never set is fatal: the throw always follows the
                    // throwUninitializedPropertyAccessException call.
                    if (lifetimeButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifetimeButton");
                        throw null;
                    }
                    Object[] objArr = new Object[]{str};
                    // For example, the price "$4.99" becomes "Lifetime for $4.99", and in mode 1
                    // "Subscribe for $4.99".
                    String format = String.format("Lifetime for %s", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    lifetimeButton.setText(format);
                    return;
                }
                return;
            case 1:
                if (str != null) {
                    Button monthlyButton = ((UpgradePremiumActivity) this.target).monthlyButton;
                    if (monthlyButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthlyButton");
                        throw null;
                    }
                    Object[] objArr2 = new Object[]{str};
                    String format2 = String.format("Subscribe for %s", Arrays.copyOf(objArr2, objArr2.length));
                    Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                    monthlyButton.setText(format2);
                    return;
                }
                return;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }
}
