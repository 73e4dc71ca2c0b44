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

/**
 * Modal dialog asking the user to accept the policy. The answer goes to the listener held by the
 * view model, not to this fragment.
 */
public final class PolicyDialog extends FullWidthDialog {
    public CheckBox agreeCheckBox;
    public View agreeButton;
    public View disagreeButton;
    public TextView policyText;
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
     * Throws a NullPointerException if the view model was never assigned, so it has to be set
     * before any button is pressed.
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
        View findViewById = view.findViewById(R.id.agreeCheckBox);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.agreeCheckBox)");
        this.agreeCheckBox = (CheckBox) findViewById;
        View findViewById2 = view.findViewById(R.id.agreeButton);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.agreeButton)");
        this.agreeButton = findViewById2;
        View findViewById3 = view.findViewById(R.id.disagreeButton);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.disagreeButton)");
        this.disagreeButton = findViewById3;
        View findViewById4 = view.findViewById(R.id.policyText);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.policyText)");
        TextView textView = (TextView) findViewById4;
        this.policyText = textView;
        // The policy string is parsed as HTML so its links render. The link movement method set
        // below is what makes them tappable.
        textView.setText(Html.fromHtml(getString(R.string.policyText)));
        TextView textView2 = this.policyText;
        if (textView2 != null) {
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
            View view2 = this.agreeButton;
            if (view2 != null) {
                int n = 0;
                // Both buttons share one listener class: mode 0 is agree and mode 1 is disagree.
                view2.setOnClickListener(new PolicyDialogClickListener(n, this));
                View view3 = this.disagreeButton;
                if (view3 != null) {
                    view3.setOnClickListener(new PolicyDialogClickListener(1, this));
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
