package app.ui.thing;

import android.content.Context;
import android.widget.Toast;

import ads.interstitial.helper.AdColonyInterstitial;

public final class FinishConfirmCallback implements AdColonyInterstitial.DismissListener {
    public final ThingsFragment.FinishAction confirmAction;

    public FinishConfirmCallback(ThingsFragment.FinishAction confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public void onDismissed() {
        final ThingsViewModel viewModel = confirmAction.listener.getViewModel();
        // Marking as finished is started on the view model's scope. The toast below is shown right
        // after starting it, without waiting for the database update.
        j.c.a.b.a.P(viewModel.scope, null, null, new MarkCurrentThingFinishedCoroutine(viewModel, null), 3, null);
        final Context context = this.confirmAction.listener.t0();
        Toast.makeText(context, "You have finished a thing", Toast.LENGTH_SHORT).show();
    }
}
