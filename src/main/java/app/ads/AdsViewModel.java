/*
 * Holds the ad dialog's state in a ViewModel so it survives the dialog being recreated: a flag
 * saying whether a new ad should be picked, and the ad last picked. An ad is one of two immutable
 * value types behind the empty AdItem interface, an app promotion with a link and logo or a
 * premium offer with a button label, and each defines equals, hashCode and toString over all its
 * fields.
 */
package app.ads;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AdsViewModel extends ViewModel{
    /**
     * Starts true, so the first onCreate call picks an ad.
     */
    public boolean showAd = true;
    /**
     * Null until the dialog's first pick; the dialog fills its views from it.
     */
    public AdItem selectedAd;
    /**
     * Has no members, so readers tell the two kinds apart with instanceof.
     */
    public static interface AdItem {
    }

    public static final class AppAd implements AdItem {
        public final String title;
        public final String description;
        public final String link;
        /**
         * A drawable resource id.
         */
        public final int logo;

        public AppAd(final String title, final String description, final String link, final int logo) {
            // Null strings throw here, so a constructed AppAd always has non-null text fields.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(link, "link");
            this.title = title;
            this.description = description;
            this.link = link;
            this.logo = logo;
        }

        @Override
        public boolean equals(final Object o) {
            // The same instance is equal at once; otherwise only another AppAd with equal title,
            // description and link strings and the same logo id counts.
            if(this != o) {
                if(o instanceof AppAd) {
                    AppAd appAd = (AppAd) o;
                    if(Intrinsics.areEqual(title, appAd.title) && Intrinsics.areEqual(description, appAd.description) && Intrinsics.areEqual(link, appAd.link) && logo == appAd.logo) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String title = this.title;

            // Folds the fields with 31 as ((title*31 + description)*31 + link)*31 + logo, wrapping
            // on int overflow; string hashes 1, 2, 3 and logo 4 give 31810.
            int hash = (title != null ? title.hashCode() : 0) * 31;

            String description = this.description;

            hash = (hash + (description != null ? description.hashCode() : 0)) * 31;

            String link = this.link;

            return (hash + (link != null ? link.hashCode() : 0)) * 31 + logo;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ValnotiaApp(title=");

            // Prints all four fields in declaration order.
            sb.append(title);
            sb.append(", description=");
            sb.append(description);
            sb.append(", link=");
            sb.append(link);
            sb.append(", logo=");
            sb.append(logo);
            sb.append(')');

            return sb.toString();
        }
    }

    public static final class PremiumAd  implements AdItem {
        public final String title;
        public final String description;
        public final String customButtonText;

        public PremiumAd(final String title, final String description, final String customButtonText) {
            // Same null checks as AppAd; all three strings are non-null after construction.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(customButtonText, "customButtonText");
            this.title = title;
            this.description = description;
            this.customButtonText = customButtonText;
        }

        @Override
        public boolean equals(final Object o) {
            // Equal only to the same instance or another PremiumAd whose three strings are all
            // equal.
            if(this != o) {
                if(o instanceof PremiumAd) {
                    PremiumAd premiumAd = (PremiumAd) o;
                    if(Intrinsics.areEqual(title, premiumAd.title) && Intrinsics.areEqual(description, premiumAd.description) && Intrinsics.areEqual(customButtonText, premiumAd.customButtonText)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String title = this.title;

            int hash = (title != null ? title.hashCode() : 0) * 31;

            String description = this.description;

            hash = (hash + (description != null ? description.hashCode() : 0)) * 31;

            String customButtonText = this.customButtonText;

            // Unlike AppAd, the last field is added without a final multiply by 31: hashes 1, 2, 3
            // give (1*31 + 2)*31 + 3 = 1026.
            return hash + (customButtonText != null ? customButtonText.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("PremiumVersion(title=");
            sb.append(title);
            sb.append(", description=");
            sb.append(description);
            sb.append(", customButtonText=");
            sb.append(customButtonText);
            sb.append(')');

            return sb.toString();
        }
    }
}
