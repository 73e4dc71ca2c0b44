package app.premium;

import android.app.Application;

import app.repository.AppPreferences;
import ads.interstitial.helper.BillingViewModel;

import i.n.n_2;

import java.util.ArrayList;
import java.util.List;

import k.j.b.e;

import valnotia.studios.awan.R;

/**
 * Holds the data for upgrading to premium.
 * <p>
 * This contains the list of perks for premium users.
 */
public final class PremiumViewModel extends i.n.a {

    public final AppPreferences prefs;
    public final List<PremiumPerk> perkList;
    public BillingViewModel billing;
    public final n_2<Boolean> premiumState;
    public final n_2<Boolean> purchased;
    public final n_2<String> premiumPrice;
    public final n_2<String> subsPrice;

    public PremiumViewModel(final Application application) {
        super(application);
        e.e(application, "application");

        AppPreferences prefs = new AppPreferences(application);
        this.prefs = prefs;
        PremiumPerk[] perkItems = {
                new PremiumPerk(
                        "No advertisements and promotions.",
                        R.drawable.list_circle_1
                ),
                new PremiumPerk(
                        "Add custom things to do.",
                        R.drawable.list_circle_2
                ),

                new PremiumPerk(
                        "More premium things to do.",
                        R.drawable.list_circle_3
                ),

                new PremiumPerk(
                        "Bigger radius in adventure.",
                        R.drawable.list_circle_4
                ),

                new PremiumPerk(
                        "Adding of experience in finished adventures.",
                        R.drawable.list_circle_5
                ),

                new PremiumPerk(
                        "Access to future perks.",
                        R.drawable.list_circle_6
                )
        };
        e.e(perkItems, "elements");
        this.perkList = new ArrayList(new k.g.a(perkItems, true));

        // listeners
        this.premiumState = new n_2<>(null);
        this.purchased = new n_2<>(false);
        this.premiumPrice = new n_2<>(null);
        this.subsPrice = new n_2<>(null);


    }

    public final BillingViewModel getBilling() {
        BillingViewModel billing = this.billing;
        if (billing == null) {
            e.k("cBilling");
            throw null;
        } else {
            return billing;
        }
    }

    public final static class PremiumPerk {

        public final String description;
        public final int circleResource;

        /**
         * Creates new perk instance.
         */
        public PremiumPerk(final String description, final int circleResource) {
            super();
            e.e(description, "description");
            this.description = description;
            this.circleResource = circleResource;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof PremiumPerk) {
                    PremiumPerk other = (PremiumPerk) object;
                    if (e.a(this.description, other.description)) {
                        return this.circleResource == other.circleResource;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            String description = this.description;
            int hash = description != null ? description.hashCode() : 0;
            return hash * 31 + this.circleResource;
        }

        public String toString() {
            StringBuilder builder = j.b.b.a.a.e("PremiumPerks(description=");
            builder.append(this.description);
            builder.append(", circleIntResource=");
            builder.append(this.circleResource);
            builder.append(")");
            return builder.toString();
        }
    }
}
