/*
 * Handles the "mark finished" button. It shows a confirmation dialog, on confirm it shows an
 * interstitial ad, and only after that ad is dismissed does MarkAdventureFinishedCallback do the
 * finishing work.
 */
package app.adventure;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.client.core.util.DialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkFinishedClickListener implements View.OnClickListener {
    public final AdventureFragment fragment;

    final class MarkFinishedAction extends Lambda<Unit> implements Function0<Unit> {
        final MarkFinishedClickListener listener;

        MarkFinishedAction(MarkFinishedClickListener markFinishedClickListener) {
            super(0);
            this.listener = markFinishedClickListener;
        }

        @Override
        public Unit invoke() {
            // The listener is assigned before showAd, so the helper already holds this callback
            // when the ad is shown. It overwrites any listener another button set on the same
            // helper.
            AdventureFragment.getAdHelper(this.listener.fragment).dismissListener = new MarkAdventureFinishedCallback(this);
            AdventureFragment.getAdHelper(this.listener.fragment).showAd();
            return Unit.INSTANCE;
        }
    }

    public MarkFinishedClickListener(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new action is made on each click. It is tied to this listener so it can reach the
        // fragment.
        MarkFinishedAction action = new MarkFinishedAction(this);
        FragmentActivity activity = this.fragment.requireActivity();
        DialogHelper.show(activity, "Do you want to mark this adventure as finished ?", action, null, null);
    }
}
