/*
 * Holds the state for the premium upgrade screen. It has a fixed list of six perks, the app
 * preferences, and LiveData for premium status, purchase failure and the two prices.
 * PremiumBillingListener writes these LiveData fields as billing events arrive. The billing view
 * model is stored in a field that this class never assigns, so getBilling throws until another
 * part of the program sets it.
 */
package app.premium;

import android.app.Application;

import app.repository.AppPreferences;
import ads.interstitial.helper.BillingViewModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.R;

/**
 * Holds the data for upgrading to premium.
 * <p>
 * This contains the list of perks for premium users.
 */
public final class PremiumViewModel extends AndroidViewModel {

    /**
     * Shared with PremiumBillingListener, which writes the premium flag through its editor.
     */
    public final AppPreferences prefs;
    public final List<PremiumPerk> perkList;
    public BillingViewModel billing;
    /**
     * Stays null until a purchase completes and sets it to true, so observers can tell "unknown"
     * apart from a value.
     */
    public final MutableLiveData<Boolean> premiumState;
    /**
     * Starts false; onPurchaseFailed sets it to true.
     */
    public final MutableLiveData<Boolean> purchaseFailed;
    /**
     * Null until details arrive; onPriceUnavailable sets "-" instead.
     */
    public final MutableLiveData<String> premiumPrice;
    public final MutableLiveData<String> subsPrice;

    public PremiumViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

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
        // Copies the array into a mutable list in declaration order, which becomes the display
        // order of the perks.
        this.perkList = CollectionsKt.arrayListOf(perkItems);

        // listeners
        this.premiumState = new MutableLiveData<>(null);
        this.purchaseFailed = new MutableLiveData<>(false);
        this.premiumPrice = new MutableLiveData<>(null);
        this.subsPrice = new MutableLiveData<>(null);


    }

    /**
     * Throws an uninitialized-property exception instead of returning null when billing has not
     * been set.
     */
    public final BillingViewModel getBilling() {
        BillingViewModel billing = this.billing;
        if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cBilling");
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
            Intrinsics.checkNotNullParameter(description, "description");
            this.description = description;
            this.circleResource = circleResource;
        }

        /**
         * Two perks are equal when both the description and the drawable id match; identical
         * references short-circuit to true.
         */
        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof PremiumPerk) {
                    PremiumPerk other = (PremiumPerk) object;
                    if (Intrinsics.areEqual(this.description, other.description)) {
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
            // Combines both fields in equals order: a description hash of 10 and circleResource 3
            // gives 10 * 31 + 3 = 313.
            return hash * 31 + this.circleResource;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("PremiumPerks(description=");
            builder.append(this.description);
            builder.append(", circleIntResource=");
            builder.append(this.circleResource);
            builder.append(")");
            return builder.toString();
        }
    }
}
