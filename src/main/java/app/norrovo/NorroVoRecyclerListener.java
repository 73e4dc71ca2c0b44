/*
 * Connects the selectable adapter's selection callbacks to the NorroVo screen's selection menu.
 * The per-item callbacks run directly and pick one of three menu states from the checked count.
 * The bulk callbacks (mark all, unmark all, cancel, selection finished) each launch a coroutine in
 * the screen's mainScope. That coroutine closes a waiting dialog by its tag and sets the menu;
 * when entering or leaving select mode it also hides or shows the add button. onSelectModeStarted
 * opens the dialog that SelectModeEnterCoroutine later closes, so both must use the same tag.
 */
package app.norrovo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import ads.interstitial.helper.SelectableRecyclerViewAdapter;
import ads.interstitial.helper.WaitingDialogFragment;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class NorroVoRecyclerListener implements SelectableRecyclerViewAdapter.SelectionListener {
    /**
     * Screen whose adapter, view model, dialogs, menu and add button every callback here acts on.
     */
    public final NorroVo things;

    /**
     * Leaves the menu in the same state as unmarking the last checked item in onItemUnselected.
     */
    @DebugMetadata(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onUnmarkAll$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class UnMarkAllCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        // Arity 2 matches the (scope, continuation) shape. The launch calls pass a null
        // completion, so the instance only acts as a factory: the real completion arrives through
        // create.
        public UnMarkAllCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Each start builds a fresh instance bound to the given completion. The receiver scope
            // is dropped because the body never uses it.
            return (Continuation<Unit>) (Continuation) new UnMarkAllCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            // Runs the body at once with Unit as the resume value; there is no suspension point,
            // so it finishes in this call.
            return ((UnMarkAllCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure, before any dialog or menu
            // work.
            ResultKt.throwOnFailure(obj);
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "un_marking_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(false, true, false);
            return Unit.INSTANCE;
        }
    }

    /**
     * Leaves the menu in the same state onItemSelected uses when every thing is checked.
     */
    @DebugMetadata(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onMarkAll$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class MarkAllCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public MarkAllCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new MarkAllCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return ((MarkAllCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "marking_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(true, false, true);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs after selection mode is cancelled. It closes select_mode_exit_dialog, sets the
     * all-false menu state, and shows the add button again.
     */
    @DebugMetadata(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onSelectModeCancel$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class CancelSelectModeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CancelSelectModeCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new CancelSelectModeCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return ((CancelSelectModeCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "select_mode_exit_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(false, false, false);
            View addThingButton = NorroVoRecyclerListener.this.things.addCustomThingButton;
            if (addThingButton != null) {
                // The add button returns.
                addThingButton.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            // Reached only while addCustomThingButton is still null; the call throws, so the throw
            // null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("addCustomThingButton");
            throw null;
        }
    }

    /**
     * Closes the dialog opened by onSelectModeStarted; both use the tag select_mode_enter_dialog.
     */
    @DebugMetadata(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onSelectModeEnter$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class SelectModeEnterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public SelectModeEnterCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new SelectModeEnterCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            return ((SelectModeEnterCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "select_mode_enter_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(true, true, true);
            View addThingButton = NorroVoRecyclerListener.this.things.addCustomThingButton;
            if (addThingButton != null) {
                // Things cannot be added while selecting.
                addThingButton.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
            // Same guard as in CancelSelectModeCoroutine: an unset addCustomThingButton throws
            // instead of being skipped.
            Intrinsics.throwUninitializedPropertyAccessException("addCustomThingButton");
            throw null;
        }
    }

    @Override
    public void onItemUnselected(int pos) {
        // While any item stays checked, the menu keeps the partial state. At zero it switches to
        // the empty state: unchecking the last of 2 checked items gives count 0 and (false, true,
        // false).
        if (NorroVo.getRecyclerAdapter(this.things).getCheckedCount() != 0) {
            this.things.updateSelectionMenu(true, true, true);
        } else {
            this.things.updateSelectionMenu(false, true, false);
        }
    }

    @Override
    public void onItemSelected(int pos) {
        // Compares the checked count with the size of the view model's full list. With 5 things,
        // checking the 5th gives 5 == 5 and the all-checked state (true, false, true); 3 of 5
        // gives (true, true, true).
        int checkedCount = NorroVo.getRecyclerAdapter(this.things).getCheckedCount();
        Object allThings = NorroVo.getViewModel(this.things).things.getValue();
        // Throws if the things LiveData has no value yet, so selection relies on the list having
        // been delivered already.
        Intrinsics.checkNotNull(allThings);
        if (checkedCount == ((List) allThings).size()) {
            this.things.updateSelectionMenu(true, false, true);
        } else {
            this.things.updateSelectionMenu(true, true, true);
        }
    }

    @Override
    public void onSelectModeStarted() {
        FragmentManager fragmentManager = this.things.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Shown until the select mode is entered, then dismissed by its tag
        WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
        // The message travels in the fragment arguments under waiting_message, so it is kept if
        // the dialog fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("waiting_message", "Entering selection mode");
        waitingDialog.setArguments(bundle);
        waitingDialog.show(fragmentManager, "select_mode_enter_dialog");
    }

    public NorroVoRecyclerListener(NorroVo things) {
        this.things = things;
    }

    @Override
    public Object unMarkAll(Continuation<? super Unit> continuation) {
        // Returns Unit right after launching without waiting, so the suspend caller resumes before
        // the dialog closes or the menu changes.
        BuildersKt.launch(this.things.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnMarkAllCoroutine(null));
        return Unit.INSTANCE;
    }

    @Override
    public Object cancelSelectMode(Continuation<? super Unit> continuation) {
        // Same launch-and-return pattern as unMarkAll, with the cancel coroutine that restores the
        // add button.
        BuildersKt.launch(this.things.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelSelectModeCoroutine(null));
        return Unit.INSTANCE;
    }

    @Override
    public Object markAll(Continuation<? super Unit> continuation) {
        // Same launch-and-return pattern as unMarkAll, ending in the all-checked menu state.
        BuildersKt.launch(this.things.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkAllCoroutine(null));
        return Unit.INSTANCE;
    }

    @Override
    public Object onSelectionFinished(Continuation<? super Unit> continuation) {
        // Ends the entry into select mode: the launched coroutine sets the full menu state and
        // hides the add button.
        BuildersKt.launch(this.things.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectModeEnterCoroutine(null));
        return Unit.INSTANCE;
    }
}
