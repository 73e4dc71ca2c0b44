package app.achievements;

import android.os.Bundle;

import ads.interstitial.helper.SelectableRecyclerViewAdapter;
import ads.interstitial.helper.WaitingDialogFragment;

import i.l.b.b0;

import k.h.j.a.h;

import l.a.a1;
import l.a.z;

import valnotia.studios.awan.ui.achievements.Achievements;

/**
 * Reacts to selection changes from the achievements list and keeps the selection menu in step. The
 * three flags passed to updateSelectionMenu follow a fixed set of states: all false when selection
 * mode is cancelled, (false, true, false) when nothing is selected, (true, false, true) when every
 * item is selected, and (true, true, true) otherwise.
 */
public final class AchievementSelectionCallbacks extends Object implements SelectableRecyclerViewAdapter.SelectionListener {

    @Override
    public void onItemDeselected(final int position) {
        // While at least one item stays selected after this removal, the menu keeps its partly
        // selected state.
        if(Achievements.getAdapter(achievements).getSelectedCount() != 0) {
            achievements.updateSelectionMenu(true, true, true);
            return;
        }

        // The last selected item was just removed, so the menu returns to the nothing selected
        // state, the same one onUnmarkAll sets.
        achievements.updateSelectionMenu(false ,true, false);
    }

    @Override
    public void onItemSelected(final int position) {
        // Every item of the list is selected
        if (Achievements.getViewModel(achievements).things.getValue().size() == Achievements.getAdapter(achievements).getSelectedCount()) {
            // The selected count equals the list size, for example 5 of 5. Only then is the second
            // flag false, matching what onMarkAll sets.
            achievements.updateSelectionMenu(true ,false, true);
            return;
        }

        // Some but not all items are selected, for example 3 of 5.
        achievements.updateSelectionMenu(true, true, true);
    }

    @Override
    public void onSelectModeEntering() {
        // Shows a waiting dialog tagged "select_mode_enter_dialog"
        b0 fragmentManager = achievements.q();
        // A new dialog is built on every entry into selection mode, and it is found again only
        // through its tag.
        WaitingDialogFragment dialog = new WaitingDialogFragment();
        Bundle arguments = new Bundle();
        // The text goes in under the "waiting_message" argument key.
        arguments.putString("waiting_message", "Entering selection mode");
        dialog.y0(arguments);
        // This tag must equal the one dismissed in SelectModeEnterCoroutine. Otherwise the waiting
        // dialog stays on screen.
        dialog.I0(fragmentManager, "select_mode_enter_dialog");
    }

    @Override
    public java.lang.Object onSelectModeEnter(final k.h.d<? super k.f> dVar) {

        // e and j run the same two steps in the same order: they dismiss the waiting dialog and
        // then set the menu to (true, true, true). Whichever of the two runs, the result on screen
        // is the same.
        @k.h.j.a.e(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onSelectModeEnter$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class SelectModeEnterCoroutine extends h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
            @Override
            public final Object e(Object scope, Object continuation) {
                k.h.d completion = (k.h.d) continuation;
                k.j.b.e.e(completion, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                completion.d();
                k.f unit = k.f.a;
                j.c.a.b.a.o0(unit);
                // The dialog is looked up by tag, so this string has to match the tag passed to I0
                // in onSelectModeEntering.
                Achievements.dismissWaitingDialog(callbacks.achievements, "select_mode_enter_dialog");
                callbacks.achievements.updateSelectionMenu(true, true, true);
                return unit;
            }

            @Override
            public final Object j(Object obj_result) {
                j.c.a.b.a.o0(obj_result);

                Achievements.dismissWaitingDialog(achievements, "select_mode_enter_dialog");
                achievements.updateSelectionMenu(true, true, true);

                return k.f.a;
            }

            public SelectModeEnterCoroutine(k.h.d completion) {
                super(2, completion);
            }

            @Override
            public final k.h.d<k.f> f(Object obj_value, k.h.d<?> obj_completion) {
                k.j.b.e.e(obj_completion, "completion");
                return (k.h.d<k.f>) (k.h.d) new SelectModeEnterCoroutine(obj_completion);
            }
        }

        a1 job = j.c.a.b.a.P(achievements.coroutineScope, null, null, new SelectModeEnterCoroutine(null), 3, null);
        return (Object) job == k.h.i.a.COROUTINE_SUSPENDED ? job : k.f.a;
    }

    @Override
    public java.lang.Object onSelectModeCancel(final k.h.d<? super k.f> dVar) {

        // Leaving selection mode clears every menu flag and dismisses the dialog tagged
        // "cancelling_dialog".
        @k.h.j.a.e(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onSelectModeCancel$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class CancelSelectModeCoroutine extends h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
            @Override
            public final Object e(Object scope, Object continuation) {
                k.h.d completion = (k.h.d) continuation;
                k.j.b.e.e(completion, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                completion.d();
                k.f unit = k.f.a;
                j.c.a.b.a.o0(unit);
                // The dialog is dismissed by tag, so this string must equal the tag under which
                // the cancelling dialog was shown.
                Achievements.dismissWaitingDialog(callbacks.achievements, "cancelling_dialog");
                callbacks.achievements.updateSelectionMenu(false, false, false);
                return unit;
            }

            @Override
            public final Object j(Object obj_result) {
                j.c.a.b.a.o0(obj_result);

                Achievements.dismissWaitingDialog(achievements, "cancelling_dialog");
                achievements.updateSelectionMenu(false, false, false);

                return k.f.a;
            }

            public CancelSelectModeCoroutine(k.h.d completion) {
                super(2, completion);
            }

            @Override
            public final k.h.d<k.f> f(Object obj_value, k.h.d<?> obj_completion) {
                k.j.b.e.e(obj_completion, "completion");
                return (k.h.d<k.f>) (k.h.d) new CancelSelectModeCoroutine(obj_completion);
            }
        }

        a1 job = j.c.a.b.a.P(achievements.coroutineScope, null, null, new CancelSelectModeCoroutine(null), 3, null);
        return (Object) job == k.h.i.a.COROUTINE_SUSPENDED ? job : k.f.a;
    }

    @Override
    public java.lang.Object onMarkAll(final k.h.d<? super k.f> dVar) {

        // After every item is marked, the menu takes the same (true, false, true) state that
        // onItemSelected sets once all items are selected.
        @k.h.j.a.e(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onMarkAll$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class MarkAllCoroutine extends h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
            @Override
            public final Object e(Object scope, Object continuation) {
                k.h.d completion = (k.h.d) continuation;
                k.j.b.e.e(completion, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                completion.d();
                k.f unit = k.f.a;
                j.c.a.b.a.o0(unit);
                // The dialog is dismissed by tag, so "marking_dialog" must match the tag under
                // which it was shown.
                Achievements.dismissWaitingDialog(callbacks.achievements, "marking_dialog");
                callbacks.achievements.updateSelectionMenu(true, false, true);
                return unit;
            }

            @Override
            public final Object j(Object obj_result) {
                j.c.a.b.a.o0(obj_result);

                Achievements.dismissWaitingDialog(achievements, "marking_dialog");
                achievements.updateSelectionMenu(true, false, true);

                return k.f.a;
            }

            public MarkAllCoroutine(k.h.d completion) {
                super(2, completion);
            }

            @Override
            public final k.h.d<k.f> f(Object obj_value, k.h.d<?> obj_completion) {
                k.j.b.e.e(obj_completion, "completion");
                return (k.h.d<k.f>) (k.h.d) new MarkAllCoroutine(obj_completion);
            }
        }

        a1 job = j.c.a.b.a.P(achievements.coroutineScope, null, null, new MarkAllCoroutine(null), 3, null);
        return (Object) job == k.h.i.a.COROUTINE_SUSPENDED ? job : k.f.a;
    }

    @Override
    public java.lang.Object onUnmarkAll(final k.h.d<? super k.f> dVar) {

        // After everything is unmarked, the menu takes the (false, true, false) state, the same
        // one onItemDeselected sets when the count reaches zero.
        @k.h.j.a.e(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onUnmarkAll$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class UnmarkAllCoroutine extends h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
            @Override
            public final Object e(Object scope, Object continuation) {
                k.h.d completion = (k.h.d) continuation;
                k.j.b.e.e(completion, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                completion.d();
                k.f unit = k.f.a;
                j.c.a.b.a.o0(unit);
                // The dialog is dismissed by tag, so "un_marking_dialog" must match the tag under
                // which it was shown.
                Achievements.dismissWaitingDialog(callbacks.achievements, "un_marking_dialog");
                callbacks.achievements.updateSelectionMenu(false, true, false);
                return unit;
            }

            @Override
            public final Object j(Object obj_result) {
                j.c.a.b.a.o0(obj_result);

                Achievements.dismissWaitingDialog(achievements, "un_marking_dialog");
                achievements.updateSelectionMenu(false, true, false);

                return k.f.a;
            }

            public UnmarkAllCoroutine(k.h.d completion) {
                super(2, completion);
            }

            @Override
            public final k.h.d<k.f> f(Object obj_value, k.h.d<?> obj_completion) {
                k.j.b.e.e(obj_completion, "completion");
                return (k.h.d<k.f>) (k.h.d) new UnmarkAllCoroutine(obj_completion);
            }
        }

        a1 job = j.c.a.b.a.P(achievements.coroutineScope, null, null, new UnmarkAllCoroutine(null), 3, null);
        return (Object) job == k.h.i.a.COROUTINE_SUSPENDED ? job : k.f.a;
    }

    /**
     * Every callback and nested coroutine goes through this screen instance.
     */
    public final Achievements achievements;

    public AchievementSelectionCallbacks(Achievements achievements) {
        super();
        this.achievements = achievements;
    }

}
