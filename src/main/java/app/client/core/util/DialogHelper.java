package app.client.core.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import unnamed.DialogClickListener;

/**
 * Asks a yes or no question. Yes and No run their action (null allowed) and close the dialog;
 * cancelAction runs only when the dialog is left with back or a touch outside it.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(Context context, String message,
                            Function0<Unit> yesAction, Function0<Unit> noAction, Function0<Unit> cancelAction) {
        // Set by either button, so the cancel that closes the dialog after an answer runs no
        // cancelAction.
        final Ref.BooleanRef answered = new Ref.BooleanRef();
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogClickListener(0, yesAction, answered))
                .setNegativeButton("No", new DialogClickListener(1, noAction, answered))
                .setOnCancelListener(dialog -> {
                    if (!answered.element && cancelAction != null) {
                        cancelAction.invoke();
                    }
                })
                .show();
    }
}
