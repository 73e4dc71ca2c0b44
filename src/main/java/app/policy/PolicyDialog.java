/*
 * A full-width, non-cancelable dialog showing the policy text as HTML with tappable links, a
 * checkbox, and agree and disagree buttons. onViewCreated binds the views and gives each button a
 * PolicyDialogClickListener with a mode: 0 for agree, 1 for disagree. That listener reads the
 * checkbox and the view model's preferences and callback. The viewModel field must be set before a
 * button is pressed.
 */
package app.policy;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ads.interstitial.helper.FullWidthDialog;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.R;

public final class PolicyDialog extends FullWidthDialog {
    /**
     * View fields are null until onViewCreated binds them.
     */
    public CheckBox agreeCheckBox;
    public View agreeButton;
    public View disagreeButton;
    public TextView policyText;
    /**
     * Assigned from outside this class; read through getViewModel.
     */
    public PolicyViewModel viewModel;

    public interface PolicyDialogListener {
        void onAgree();

        void onDisagree();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The policy has to be answered, so the dialog can't be dismissed
        setCancelable(false);
    }

    public PolicyDialog() {
        super(R.layout.policy_dialog);
    }

    /**
     * Throws an UninitializedPropertyAccessException instead of returning null when viewModel is
     * unset.
     */
    public final PolicyViewModel getViewModel() {
        PolicyViewModel policyViewModel = this.viewModel;
        if (policyViewModel != null) {
            return policyViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View checkBoxView = view.findViewById(R.id.agreeCheckBox);
        Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(R.id.agreeCheckBox)");
        this.agreeCheckBox = (CheckBox) checkBoxView;
        View agreeView = view.findViewById(R.id.agreeButton);
        Intrinsics.checkNotNullExpressionValue(agreeView, "findViewById(R.id.agreeButton)");
        this.agreeButton = agreeView;
        View disagreeView = view.findViewById(R.id.disagreeButton);
        Intrinsics.checkNotNullExpressionValue(disagreeView, "findViewById(R.id.disagreeButton)");
        this.disagreeButton = disagreeView;
        View policyView = view.findViewById(R.id.policyText);
        Intrinsics.checkNotNullExpressionValue(policyView, "findViewById(R.id.policyText)");
        TextView policyTextView = (TextView) policyView;
        this.policyText = policyTextView;
        // Html.fromHtml turns the markup in the policyText string resource into styled text;
        // setting LinkMovementMethod below is what makes its links respond to taps.
        policyTextView.setText(Html.fromHtml(getString(R.string.policyText)));
        // The nested null checks each throw for a view field that is still unset; after the
        // assignments above, none of them is null.
        TextView linkedText = this.policyText;
        if (linkedText != null) {
            linkedText.setMovementMethod(LinkMovementMethod.getInstance());
            View agree = this.agreeButton;
            if (agree != null) {
                // The mode values must match the switch cases in PolicyDialogClickListener.
                agree.setOnClickListener(new PolicyDialogClickListener(0, this));
                View disagree = this.disagreeButton;
                if (disagree != null) {
                    disagree.setOnClickListener(new PolicyDialogClickListener(1, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("disagreeButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("agreeButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("policyText");
            throw null;
        }
    }
}
