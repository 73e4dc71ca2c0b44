/*
 * Reacts to selection events from the achievements list by keeping the screen's selection menu and
 * waiting dialogs in step. The per-item callbacks set the menu at once from the adapter's checked
 * count, while the four bulk callbacks each launch a coroutine on the screen's coroutineScope that
 * dismisses a waiting dialog by tag and then sets the menu to a fixed triple. Four triples occur:
 * (false, true, false) for nothing selected, (true, true, true) for a partial selection, (true,
 * false, true) for everything selected and (false, false, false) once selection mode is cancelled.
 * The only shared state is the screen reference.
 */
package app.achievements;

import android.os.Bundle;

import ads.interstitial.helper.SelectableRecyclerViewAdapter;
import ads.interstitial.helper.WaitingDialogFragment;

import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import valnotia.studios.awan.ui.achievements.Achievements;

public final class AchievementSelectionCallbacks extends Object implements SelectableRecyclerViewAdapter.SelectionListener {

    @Override
    public void onItemUnselected(final int position) {
        // A checked count above zero after this removal means some items remain selected, for
        // example 2 of 5, so the partial-selection triple is kept.
        if(Achievements.getAdapter(achievements).getCheckedCount() != 0) {
            achievements.updateSelectionMenu(true, true, true);
            return;
        }

        // The last selected item was just removed, so the menu returns to the nothing selected
        // state, the same one unMarkAll sets.
        achievements.updateSelectionMenu(false ,true, false);
    }

    /**
     * things.getValue() is read with no null check, so the list must have been loaded before any
     * item is selected; a count of 4 of 5 falls through to the partial-selection triple.
     */
    @Override
    public void onItemSelected(final int position) {
        // Every item of the list is selected
        if (Achievements.getViewModel(achievements).things.getValue().size() == Achievements.getAdapter(achievements).getCheckedCount()) {
            // The selected count equals the list size, for example 5 of 5. Only then is the second
            // flag false, matching what markAll sets.
            achievements.updateSelectionMenu(true ,false, true);
            return;
        }

        // Any selection short of the whole list, such as 2 of 5, lands here.
        achievements.updateSelectionMenu(true, true, true);
    }

    /**
     * Must be called before onSelectionFinished, whose coroutine removes this dialog by the same
     * tag.
     */
    @Override
    public void onSelectModeStarted() {
        // Shows a waiting dialog tagged "select_mode_enter_dialog"
        FragmentManager fragmentManager = achievements.getSupportFragmentManager();
        WaitingDialogFragment dialog = new WaitingDialogFragment();
        Bundle arguments = new Bundle();
        // Arguments are attached before show so the dialog has its message when it is created.
        arguments.putString("waiting_message", "Entering selection mode");
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "select_mode_enter_dialog");
    }

    /**
     * Returns without waiting for the coroutine: launch only schedules it, so the dialog is
     * dismissed and the menu changed later, when the scope's dispatcher runs it.
     */
    @Override
    public java.lang.Object onSelectionFinished(final Continuation<? super Unit> continuation) {

        // invoke and invokeSuspend run the same two steps in the same order: they dismiss the waiting dialog and
        // then set the menu to (true, true, true). Whichever of the two runs, the result on screen
        // is the same.
        @DebugMetadata(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onSelectModeEnter$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class SelectModeEnterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            // Receives its completion as the second argument and throws if that is null; the scope
            // argument is not used.
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                continuation.getContext();
                Unit unit = Unit.INSTANCE;
                // Unit is never a failure result, so this check cannot throw.
                ResultKt.throwOnFailure(unit);
                // The dialog is looked up by tag, so this string has to match the tag passed to show
                // in onSelectModeStarted.
                Achievements.dismissWaitingDialog(callbacks.achievements, "select_mode_enter_dialog");
                callbacks.achievements.updateSelectionMenu(true, true, true);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows when the coroutine is resumed with a failure, so the dialog and menu
                // are touched only on success.
                ResultKt.throwOnFailure(result);

                Achievements.dismissWaitingDialog(achievements, "select_mode_enter_dialog");
                achievements.updateSelectionMenu(true, true, true);

                return Unit.INSTANCE;
            }

            // Arity 2 matches Function2's two parameters; a null completion is allowed, as the
            // launch call below passes.
            public SelectModeEnterCoroutine(Continuation completion) {
                super(2, completion);
            }

            // Ignores the value argument and returns a fresh instance tied to the given
            // completion.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new SelectModeEnterCoroutine(completion);
            }
        }

        // DEFAULT start schedules the coroutine immediately on the scope's dispatcher, and the
        // empty context adds nothing to the scope's own context.
        Job job = BuildersKt.launch(achievements.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectModeEnterCoroutine(null));
        // A Job is never the COROUTINE_SUSPENDED marker, so this returns Unit.
        return job == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? job : Unit.INSTANCE;
    }

    /**
     * Ends selection mode: the coroutine dismisses the dialog tagged cancelling_dialog and clears
     * all three menu flags.
     */
    @Override
    public java.lang.Object cancelSelectMode(final Continuation<? super Unit> continuation) {

        @DebugMetadata(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onSelectModeCancel$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class CancelSelectModeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                continuation.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // The tag must equal the one under which the cancelling dialog was shown.
                Achievements.dismissWaitingDialog(callbacks.achievements, "cancelling_dialog");
                callbacks.achievements.updateSelectionMenu(false, false, false);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);

                Achievements.dismissWaitingDialog(achievements, "cancelling_dialog");
                // (false, false, false) appears only in this callback, so it marks that selection
                // mode has ended rather than that the selection is empty.
                achievements.updateSelectionMenu(false, false, false);

                return Unit.INSTANCE;
            }

            public CancelSelectModeCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new CancelSelectModeCoroutine(completion);
            }
        }

        // Same launch-and-return pattern as onSelectionFinished: Unit comes back at once while the
        // coroutine runs later.
        Job job = BuildersKt.launch(achievements.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelSelectModeCoroutine(null));
        return job == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? job : Unit.INSTANCE;
    }

    /**
     * Runs once every row is marked: the coroutine dismisses marking_dialog and sets the same
     * all-selected triple that onItemSelected sets when the checked count equals the list size.
     */
    @Override
    public java.lang.Object markAll(final Continuation<? super Unit> continuation) {

        @DebugMetadata(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onMarkAll$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class MarkAllCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                continuation.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // The tag must match the dialog shown for the mark-all step.
                Achievements.dismissWaitingDialog(callbacks.achievements, "marking_dialog");
                callbacks.achievements.updateSelectionMenu(true, false, true);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);

                Achievements.dismissWaitingDialog(achievements, "marking_dialog");
                achievements.updateSelectionMenu(true, false, true);

                return Unit.INSTANCE;
            }

            public MarkAllCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new MarkAllCoroutine(completion);
            }
        }

        // Scheduled, not awaited; the menu changes only after the coroutine runs.
        Job job = BuildersKt.launch(achievements.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkAllCoroutine(null));
        return job == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? job : Unit.INSTANCE;
    }

    @Override
    public java.lang.Object unMarkAll(final Continuation<? super Unit> continuation) {

        // After everything is unmarked, the menu takes the (false, true, false) state, the same
        // one onItemUnselected sets when the count reaches zero.
        @DebugMetadata(c = "valnotia.studios.awan.ui.achievements.Achievements$initRecycler$1$onUnmarkAll$2", f = "Achievements.kt", l = {}, m = "invokeSuspend")
        final class UnmarkAllCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "completion");
                AchievementSelectionCallbacks callbacks = AchievementSelectionCallbacks.this;
                continuation.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // The tag must match the dialog shown for the unmark-all step.
                Achievements.dismissWaitingDialog(callbacks.achievements, "un_marking_dialog");
                callbacks.achievements.updateSelectionMenu(false, true, false);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);

                Achievements.dismissWaitingDialog(achievements, "un_marking_dialog");
                // The menu change follows the dismissal, matching the order in the other three
                // bulk callbacks.
                achievements.updateSelectionMenu(false, true, false);

                return Unit.INSTANCE;
            }

            public UnmarkAllCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new UnmarkAllCoroutine(completion);
            }
        }

        // Like the other bulk callbacks, returns Unit straight away.
        Job job = BuildersKt.launch(achievements.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnmarkAllCoroutine(null));
        return job == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? job : Unit.INSTANCE;
    }

    /**
     * The screen whose adapter, view model, menu, dialogs and coroutine scope every callback uses;
     * set once in the constructor.
     */
    public final Achievements achievements;

    public AchievementSelectionCallbacks(Achievements achievements) {
        super();
        this.achievements = achievements;
    }

}
