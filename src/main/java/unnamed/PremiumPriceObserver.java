/*
 * Fills UpgradePremiumActivity's purchase buttons with price text as price strings arrive from
 * LiveData. Mode 0 labels the lifetime button and mode 1 the monthly button. Both put the raw
 * price into a fixed English sentence and ignore null prices, so a button keeps its earlier text
 * until a price is published.
 */
package unnamed;

import android.widget.Button;

import androidx.lifecycle.Observer;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

public final class PremiumPriceObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public PremiumPriceObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // The price is used exactly as delivered, including any currency symbol; no parsing or
        // rounding happens here.
        String price = (String) obj;
        switch (this.mode) {
            case 0:
                if (price != null) {
                    Button lifetimeButton = ((UpgradePremiumActivity) this.target).lifetimeButton;
                    // A button field that was never set is fatal: the throw always follows the
                    // throwUninitializedPropertyAccessException call.
                    if (lifetimeButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lifetimeButton");
                        throw null;
                    }
                    Object[] lifetimeArgs = new Object[]{price};
                    // For the price string "$4.99" this yields "Lifetime for $4.99"; copyOf only
                    // copies the one-element argument array.
                    String lifetimeText = String.format("Lifetime for %s", Arrays.copyOf(lifetimeArgs, lifetimeArgs.length));
                    Intrinsics.checkNotNullExpressionValue(lifetimeText, "java.lang.String.format(format, *args)");
                    lifetimeButton.setText(lifetimeText);
                    return;
                }
                return;
            case 1:
                if (price != null) {
                    Button monthlyButton = ((UpgradePremiumActivity) this.target).monthlyButton;
                    if (monthlyButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthlyButton");
                        throw null;
                    }
                    Object[] monthlyArgs = new Object[]{price};
                    // The same price gives "Subscribe for $4.99" here.
                    String monthlyText = String.format("Subscribe for %s", Arrays.copyOf(monthlyArgs, monthlyArgs.length));
                    Intrinsics.checkNotNullExpressionValue(monthlyText, "java.lang.String.format(format, *args)");
                    monthlyButton.setText(monthlyText);
                    return;
                }
                return;
            default:
                // Other modes throw a NullPointerException.
                throw null;
        }
    }
}
