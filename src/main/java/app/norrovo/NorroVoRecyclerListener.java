package app.norrovo;

import android.os.Bundle;
import android.view.View;

import app.client.core.base.SelectableAdapter;
import app.client.core.base.WaitingDialog;

import i.l.b.b0;

import java.util.List;

import l.a.z;

import valnotia.studios.awan.ui.norrovo.NorroVo;

/**
 * Reacts to selection events by closing the matching waiting dialog and updating the selection
 * menu. Each tag must match the one the dialog was shown with.
 */
public final class NorroVoRecyclerListener implements SelectableAdapter.SelectionListener {
    public final NorroVo things;

    /**
     * Leaves the menu in the same state as unmarking the last checked item in onItemUnmarked.
     */
    @k.h.j.a.e(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onUnmarkAll$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class UnMarkAllCoroutine extends k.h.j.a.h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
        public UnMarkAllCoroutine(k.h.d completion) {
            super(2, completion);
        }

        @Override
        public final k.h.d<k.f> f(Object obj, k.h.d<?> completion) {
            k.j.b.e.e(completion, "completion");
            return (k.h.d<k.f>) (k.h.d) new UnMarkAllCoroutine(completion);
        }

        @Override
        public final Object e(z zVar, k.h.d<? super k.f> dVar) {
            return ((UnMarkAllCoroutine) (Object) f(zVar, dVar)).j(k.f.a);
        }

        @Override
        public final Object j(Object obj) {
            j.c.a.b.a.o0(obj);
            // The tag must equal the one used when the un-marking dialog was shown.
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "un_marking_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(false, true, false);
            return k.f.a;
        }
    }

    /**
     * Leaves the menu in the same state onItemMarked uses when every thing is checked.
     */
    @k.h.j.a.e(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onMarkAll$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class MarkAllCoroutine extends k.h.j.a.h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
        public MarkAllCoroutine(k.h.d completion) {
            super(2, completion);
        }

        @Override
        public final k.h.d<k.f> f(Object obj, k.h.d<?> completion) {
            k.j.b.e.e(completion, "completion");
            return (k.h.d<k.f>) (k.h.d) new MarkAllCoroutine(completion);
        }

        @Override
        public final Object e(z zVar, k.h.d<? super k.f> dVar) {
            return ((MarkAllCoroutine) (Object) f(zVar, dVar)).j(k.f.a);
        }

        @Override
        public final Object j(Object obj) {
            j.c.a.b.a.o0(obj);
            // The tag must equal the one used when the marking dialog was shown.
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "marking_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(true, false, true);
            return k.f.a;
        }
    }

    /**
     * Clears all three menu flags and brings the add button back once selection ends.
     */
    @k.h.j.a.e(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onSelectModeCancel$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class CancelSelectModeCoroutine extends k.h.j.a.h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
        public CancelSelectModeCoroutine(k.h.d completion) {
            super(2, completion);
        }

        @Override
        public final k.h.d<k.f> f(Object obj, k.h.d<?> completion) {
            k.j.b.e.e(completion, "completion");
            return (k.h.d<k.f>) (k.h.d) new CancelSelectModeCoroutine(completion);
        }

        @Override
        public final Object e(z zVar, k.h.d<? super k.f> dVar) {
            return ((CancelSelectModeCoroutine) (Object) f(zVar, dVar)).j(k.f.a);
        }

        @Override
        public final Object j(Object obj) {
            j.c.a.b.a.o0(obj);
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "select_mode_exit_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(false, false, false);
            View addThingButton = NorroVoRecyclerListener.this.things.addCustomThingButton;
            if (addThingButton != null) {
                // 0 is View.VISIBLE, so the add button returns.
                addThingButton.setVisibility(0);
                return k.f.a;
            }
            k.j.b.e.k("addCustomThingButton");
            throw null;
        }
    }

    /**
     * Closes the dialog opened by onSelectModeEntering; both use the tag select_mode_enter_dialog.
     */
    @k.h.j.a.e(c = "valnotia.studios.awan.ui.norrovo.NorroVo$getRecyclerAdapterListener$1$onSelectModeEnter$2", f = "NorroVo.kt", l = {}, m = "invokeSuspend")
    public final class SelectModeEnterCoroutine extends k.h.j.a.h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {
        public SelectModeEnterCoroutine(k.h.d completion) {
            super(2, completion);
        }

        @Override
        public final k.h.d<k.f> f(Object obj, k.h.d<?> completion) {
            k.j.b.e.e(completion, "completion");
            return (k.h.d<k.f>) (k.h.d) new SelectModeEnterCoroutine(completion);
        }

        @Override
        public final Object e(z zVar, k.h.d<? super k.f> dVar) {
            return ((SelectModeEnterCoroutine) (Object) f(zVar, dVar)).j(k.f.a);
        }

        @Override
        public final Object j(Object obj) {
            j.c.a.b.a.o0(obj);
            NorroVo.dismissDialog(NorroVoRecyclerListener.this.things, "select_mode_enter_dialog");
            NorroVoRecyclerListener.this.things.updateSelectionMenu(true, true, true);
            View addThingButton = NorroVoRecyclerListener.this.things.addCustomThingButton;
            if (addThingButton != null) {
                // 8 is View.GONE, so things cannot be added while selecting.
                addThingButton.setVisibility(8);
                return k.f.a;
            }
            k.j.b.e.k("addCustomThingButton");
            throw null;
        }
    }

    @Override
    public void onItemUnmarked(int pos) {
        // While any item is still checked the menu stays as for a marked item. At zero it falls
        // back to the unmarked-all state.
        if (NorroVo.getRecyclerAdapter(this.things).getCheckedThingsCount() != 0) {
            this.things.updateSelectionMenu(true, true, true);
        } else {
            this.things.updateSelectionMenu(false, true, false);
        }
    }

    @Override
    public void onItemMarked(int pos) {
        int checkedCount = NorroVo.getRecyclerAdapter(this.things).getCheckedThingsCount();
        Object allThings = NorroVo.getViewModel(this.things).things.d();
        k.j.b.e.c(allThings);
        // When every thing is checked, for example 5 of 5, the second flag is false, matching
        // MarkAllCoroutine.
        if (checkedCount == ((List) allThings).size()) {
            this.things.updateSelectionMenu(true, false, true);
        } else {
            this.things.updateSelectionMenu(true, true, true);
        }
    }

    @Override
    public void onSelectModeEntering() {
        b0 fragmentManager = this.things.q();
        k.j.b.e.d(fragmentManager, "supportFragmentManager");
        // Shown until the select mode is entered, then dismissed by its tag
        WaitingDialog waitingDialog = new WaitingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("waiting_message", "Entering selection mode");
        waitingDialog.y0(bundle);
        // This tag must match the one SelectModeEnterCoroutine dismisses.
        waitingDialog.I0(fragmentManager, "select_mode_enter_dialog");
    }

    public NorroVoRecyclerListener(NorroVo things) {
        this.things = things;
    }

    @Override
    public Object onUnmarkAll(k.h.d<? super k.f> continuation) {
        // The continuation is ignored. The update is launched on mainScope and this returns before
        // it runs.
        j.c.a.b.a.P(this.things.mainScope, null, null, new UnMarkAllCoroutine(null), 3, null);
        return k.f.a;
    }

    @Override
    public Object onSelectModeCancel(k.h.d<? super k.f> continuation) {
        j.c.a.b.a.P(this.things.mainScope, null, null, new CancelSelectModeCoroutine(null), 3, null);
        return k.f.a;
    }

    @Override
    public Object onMarkAll(k.h.d<? super k.f> continuation) {
        j.c.a.b.a.P(this.things.mainScope, null, null, new MarkAllCoroutine(null), 3, null);
        return k.f.a;
    }

    @Override
    public Object onSelectModeEnter(k.h.d<? super k.f> continuation) {
        j.c.a.b.a.P(this.things.mainScope, null, null, new SelectModeEnterCoroutine(null), 3, null);
        return k.f.a;
    }
}
