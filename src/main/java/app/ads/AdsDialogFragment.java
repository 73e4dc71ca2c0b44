/*
 * Shows one promotional card in a full-width dialog, picked at random from a fixed list of app ads
 * plus one premium upgrade ad. The pick lives in the activity-scoped AdsViewModel: onCreate
 * chooses only while showAd is true and then clears it, so a recreated dialog reuses the same ad,
 * and cancelling the dialog sets showAd back so the next showing picks again. onViewCreated then
 * finds the four views and fills them from the stored ad, wiring the button to open the ad's link
 * or start the premium upgrade screen.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ads.interstitial.helper.FullWidthDialog;
import app.ads.AdsViewModel.AdItem;
import app.ads.AdsViewModel.AppAd;
import app.ads.AdsViewModel.PremiumAd;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.R;
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

public final class AdsDialogFragment extends FullWidthDialog {
    /**
     * These four views are found in onViewCreated and are null before it.
     */
    public TextView descriptionView;
    public Button downloadButton;
    public TextView titleView;
    public ImageView logoView;
    /**
     * Comes from the activity's ViewModelProvider, so the pick is shared with the activity and
     * outlives this fragment.
     */
    public AdsViewModel viewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onViewCreated, which reads selectedAd.
        viewModel = new ViewModelProvider(requireActivity()).get(AdsViewModel.class);

        // Skipped when an ad is already chosen, for example when the dialog is recreated after a
        // rotation while still open.
        if (viewModel.showAd) {
             // Seven app ads and one premium ad, eight in all; the array is rebuilt each time a
             // pick is made.
             AdItem[] ads = new AdItem[]{
                    new AppAd(
                            "Aisle Finance",
                            "A money transaction tracker app that that can help you track your income , expense and budget in one place.",
                            "https://play.google.com/store/apps/details?id=com.example.finance",
                            R.drawable.aisle_finance_logo
                    ),
                    new AppAd(
                            "Kizmo Diary",
                            "Journaling and memory keeping is a healthy habit to improve your mental health.",
                            "https://play.google.com/store/apps/details?id=com.example.diary",
                            R.drawable.kizmo_diary_icon
                    ),
                    new AppAd(
                            "Bucket Leafs",
                            "In this bucket list application , you can keep all goals and things in your bucket list.",
                            "https://play.google.com/store/apps/details?id=com.example.bucketlist",
                            R.drawable.bucket_leafs_icon
                    ),
                    new AppAd(
                            "Workout Creator",
                            "This Workout Creator app lets you create and plan your workouts easily.",
                            "https://play.google.com/store/apps/details?id=com.example.workout",
                            R.drawable.workout_creator_logo
                    ),
                    new AppAd(
                            "Scribble Notes",
                            "Scribble Notes is a notepad application in where you can store and manage your notes.",
                            "https://play.google.com/store/apps/details?id=com.example.notes",
                            R.drawable.scribble_notes_icon
                    ),
                    new AppAd(
                            "Nimbus Works",
                            "Check out more of our applications !",
                            "https://play.google.com/store/apps/developer?id=Nimbus+Works",
                            R.drawable.valnotia_logo
                    ),
                    new AppAd(
                            "Vava Chat",
                            "This app lets you connect to any stranger of your preference without any cost. You can filter them with gender and country for free!",
                            "https://play.google.com/store/apps/details?id=com.example.chat",
                            R.drawable.vava_icon
                    ),
                    new PremiumAd(
                            "Upgrade To Premium",
                            "Remove ads , save custom things , add description to adventure and more.",
                            "Get Premium"
                    )
             };

            // Picks one of the ads at random
            List list = ArraysKt.asList(ads);
            int lastIndex = list.size() - 1;
            // Math.random lies in [0, 1), so times 8 gives [0, 8) and the int cast truncates to 0
            // through 7, each equally likely; 0.93 gives 7.44 and picks index 7.
            viewModel.selectedAd = (AdItem) list.get((int) (Math.random() * (lastIndex + 1)));
            // Cleared so later onCreate calls keep the same ad until onCancel sets the flag again.
            viewModel.showAd = false;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        {
            // Each block looks up one view and throws at once if the layout lacks that id.
            View v = view.findViewById(R.id.appDescription);
            Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.appDescription)");
            descriptionView = (TextView) v;
        }
        {
            View v = view.findViewById(R.id.downloadAppButton);
            Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.downloadAppButton)");
            downloadButton = (Button) v;
        }
        {
            View v = view.findViewById(R.id.appTitle);
            Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.appTitle)");
            titleView = (TextView) v;
        }
        {
            View v = view.findViewById(R.id.appLogo);
            Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.appLogo)");
            logoView = (ImageView) v;
        }

        // Copied to a final local so the click listeners below capture this pick.
        final AdItem selectedAd = viewModel.selectedAd;

        // Neither branch runs when selectedAd is null, leaving the views as the layout defines
        // them.
        if(selectedAd instanceof AppAd) {
            descriptionView.setText(((AppAd) selectedAd).description);
            titleView.setText(((AppAd) selectedAd).title);
            logoView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), ((AppAd) selectedAd).logo));
            // App ads keep the button text from the layout; only the premium branch replaces it.
            downloadButton.setOnClickListener((View clickedView) -> {
              // Any failure to start the view intent, such as no app able to open the link, is
              // caught and the tap does nothing.
              try {
                  this.startActivity(new Intent(Intent.ACTION_VIEW,
                          Uri.parse(((AppAd) selectedAd).link)));
                } catch (Exception exception) {}
            });

        } else if (selectedAd instanceof PremiumAd)  {
            descriptionView.setText(((PremiumAd) selectedAd).description);
            titleView.setText(((PremiumAd) selectedAd).title);
            // The premium ad has no logo field, so the app's own icon is shown.
            logoView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.app_icon));
            downloadButton.setText(((PremiumAd) selectedAd).customButtonText);
            downloadButton.setOnClickListener((View clickedView) -> {
                // An explicit intent opens the upgrade screen inside this app.
                this.startActivity(new Intent(this.requireContext(), UpgradePremiumActivity.class));
            });
        }
    }

    /**
     * Only a cancel, such as back or a tap outside, resets showAd; dismissing the dialog in code
     * does not call this, so the old ad is kept.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        viewModel.showAd = true;
    }

    public AdsDialogFragment() {
        super(R.layout.valnotia_ads_dialog);
    }

}
