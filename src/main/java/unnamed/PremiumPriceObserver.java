package unnamed;

import android.widget.Button;

import i.n.o_2;

import java.util.Arrays;

import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

/**
 * Mode 0 labels the lifetime button and mode 1 the monthly button with the observed price string.
 * Target must be an UpgradePremiumActivity.
 */
public final class PremiumPriceObserver<T> implements o_2 {
    public final int mode;
    public final Object target;

    public PremiumPriceObserver(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        String str = (String) obj;
        switch (this.mode) {
            case 0:
                // A null price leaves the button text as it was.
                if (str != null) {
                    Button lifetimeButton = ((UpgradePremiumActivity) this.target).lifetimeButton;
                    // A button field that was never set is fatal: the throw always follows the k
                    // call.
                    if (lifetimeButton == null) {
                        k.j.b.e.k("lifetimeButton");
                        throw null;
                    }
                    Object[] objArr = new Object[]{str};
                    // For example, the price "$4.99" becomes "Lifetime for $4.99", and in mode 1
                    // "Subscribe for $4.99".
                    String format = String.format("Lifetime for %s", Arrays.copyOf(objArr, objArr.length));
                    k.j.b.e.d(format, "java.lang.String.format(format, *args)");
                    lifetimeButton.setText(format);
                    return;
                }
                return;
            case 1:
                if (str != null) {
                    Button monthlyButton = ((UpgradePremiumActivity) this.target).monthlyButton;
                    if (monthlyButton == null) {
                        k.j.b.e.k("monthlyButton");
                        throw null;
                    }
                    Object[] objArr2 = new Object[]{str};
                    String format2 = String.format("Subscribe for %s", Arrays.copyOf(objArr2, objArr2.length));
                    k.j.b.e.d(format2, "java.lang.String.format(format, *args)");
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
