package app.policy;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.client.core.base.BaseDialogFragment;

import valnotia.studios.awan.R;

/**
 * Modal dialog asking the user to accept the policy. The answer goes to the listener held by the
 * view model, not to this fragment.
 */
public final class PolicyDialog extends BaseDialogFragment {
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
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        // The policy has to be answered, so the dialog can't be dismissed
        this.f0 = false;
        Dialog dialog = this.k0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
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
        k.j.b.e.k("viewModel");
        throw null;
    }

    @Override
    public void m0(View view, Bundle savedInstanceState) {
        k.j.b.e.e(view, "view");
        View findViewById = view.findViewById(R.id.agreeCheckBox);
        k.j.b.e.d(findViewById, "findViewById(R.id.agreeCheckBox)");
        this.agreeCheckBox = (CheckBox) findViewById;
        View findViewById2 = view.findViewById(R.id.agreeButton);
        k.j.b.e.d(findViewById2, "findViewById(R.id.agreeButton)");
        this.agreeButton = findViewById2;
        View findViewById3 = view.findViewById(R.id.disagreeButton);
        k.j.b.e.d(findViewById3, "findViewById(R.id.disagreeButton)");
        this.disagreeButton = findViewById3;
        View findViewById4 = view.findViewById(R.id.policyText);
        k.j.b.e.d(findViewById4, "findViewById(R.id.policyText)");
        TextView textView = (TextView) findViewById4;
        this.policyText = textView;
        // The policy string is parsed as HTML so its links render. The link movement method set
        // below is what makes them tappable.
        textView.setText(Html.fromHtml(I(R.string.policyText)));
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
                    k.j.b.e.k("disagreeButton");
                    throw null;
                }
            } else {
                k.j.b.e.k("agreeButton");
                throw null;
            }
        } else {
            k.j.b.e.k("policyText");
            throw null;
        }
    }
}
