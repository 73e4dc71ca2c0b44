package app.premium;

import i.n.o_2;

import j.b.a.a.f;

import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

/**
 * Observes the checkout flow.
 * <p>
 * Once both the flow params and the billing client are posted, the purchase flow is launched.
 */
public final class UpgradeStateObserver<T> implements o_2 {

    public final UpgradePremiumActivity activity;

    public UpgradeStateObserver(UpgradePremiumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        k.c pair = (k.c) obj;

        j.b.a.a.c billingProcessor = (j.b.a.a.c) pair.f;
        if (pair.e_2 == null || billingProcessor == null)
            return;

        // launch purchase
        billingProcessor.c(activity, (f) pair.e_2);
    }
}
