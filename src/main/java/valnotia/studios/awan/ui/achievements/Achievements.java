package valnotia.studios.awan.ui.achievements;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.helper.MarginItemDecoration;
import ads.interstitial.helper.MarkAllCoroutine;
import ads.interstitial.helper.SelectableRecyclerViewAdapter;
import ads.interstitial.helper.UnMarkAllCoroutine;
import ads.interstitial.helper.WaitingDialogFragment;
import app.achievements.AchievementListObserver;
import app.achievements.AchievementSelectionCallbacks;
import app.achievements.AchievementsAdapter;
import app.achievements.AchievementsViewModel;
import app.achievements.MarkAsNotYetDoneCoroutine;
import app.achievements.SelectionModeObserver;
import app.common.base.util.DialogHelper;

import i.b.c.i_2;
import i.h.k.g;
import i.l.b.b0;
import i.l.b.l_2;
import i.n.t;
import i.n.u;

import java.util.List;

import k.j.a.a;
import k.j.b.e;
import l.a.i0;
import l.a.w1.m_2;
import l.a.z;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Screen listing achievements with a selection mode. While selection mode is on, back and the menu
 * act on the checked items instead of leaving the screen.
 */
public final class Achievements extends i_2 {
    public AchievementsViewModel viewModel;
    public AchievementsAdapter recyclerAdapter;
    public RecyclerView achievementRecycler;
    public View nothingFoundLayout;
    /**
     * Set in onCreateOptionsMenu. Until then it is null and setMenuItemsVisible changes nothing.
     */
    public Menu menu;
    public z coroutineScope = j.c.a.b.a.a(m_2.c);

    // Dismisses the dialog fragment shown under the given tag, if there is one.
    public static final void dismissDialog(Achievements achievements, String tag) {
        // Does nothing when no fragment carries the tag, so a call for a dialog that was never
        // shown has no effect.
        l_2 dialog = (l_2) achievements.q().I(tag);
        if (dialog != null) {
            dialog.F0(false, false);
        }
    }

    @Override
    public void onBackPressed() {
        SelectableRecyclerViewAdapter adapter = recyclerAdapter;
        if (adapter == null) {
            e.k("recyclerAdapter");
            throw null;
        }
        // In selection mode, back only leaves selection mode and keeps the screen open. The
        // waiting dialog uses the tag "cancelling_dialog", which dismissDialog needs to close it.
        if (adapter.selectMode) {
            b0 supportFragmentManager = q();
            e.d(supportFragmentManager, "supportFragmentManager");
            WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("waiting_message", "Exiting selection mode");
            waitingDialog.y0(arguments);
            waitingDialog.I0(supportFragmentManager, "cancelling_dialog");
            SelectableRecyclerViewAdapter adapter2 = recyclerAdapter;
            if (adapter2 == null) {
                e.k("recyclerAdapter");
                throw null;
            }
            adapter2.cancelSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_achievements);
        i.b.c.a actionBar = v();
        if (actionBar != null) {
            actionBar.p("Achievements");
        }

        View findViewById = findViewById(R.id.nothingFoundLayout);
        e.d(findViewById, "findViewById(R.id.nothingFoundLayout)");
        nothingFoundLayout = findViewById;

        t model = new u(this).a(AchievementsViewModel.class);
        e.d(model, "ViewModelProvider(this).\u2026ntsViewModel::class.java");
        viewModel = (AchievementsViewModel) model;
        viewModel.achievements.e(this, new AchievementListObserver<>(this));
        viewModel.selectionMode.e(this, new SelectionModeObserver<>(this));

        // Reuse the adapter kept by the view model, so it survives configuration changes.
        AchievementsAdapter achievementsAdapter = viewModel.adapter;
        if (achievementsAdapter == null) {
            achievementsAdapter = new AchievementsAdapter();
            recyclerAdapter = achievementsAdapter;
            viewModel.adapter = achievementsAdapter;
        } else {
            e.c(achievementsAdapter);
            recyclerAdapter = achievementsAdapter;
        }

        View findViewById2 = findViewById(R.id.achievementRecycler);
        e.d(findViewById2, "findViewById(R.id.achievementRecycler)");
        RecyclerView recyclerView = (RecyclerView) findViewById2;
        achievementRecycler = recyclerView;
        recyclerView.g(new MarginItemDecoration());
        RecyclerView recyclerView2 = achievementRecycler;
        if (recyclerView2 == null) {
            e.k("achievementRecycler");
            throw null;
        }
        AchievementsAdapter achievementsAdapter2 = recyclerAdapter;
        if (achievementsAdapter2 == null) {
            e.k("recyclerAdapter");
            throw null;
        }
        recyclerView2.setAdapter(achievementsAdapter2);

        AchievementsAdapter achievementsAdapter3 = recyclerAdapter;
        if (achievementsAdapter3 == null) {
            e.k("recyclerAdapter");
            throw null;
        }
        // Set on every creation, so an adapter reused from the view model calls back into this
        // instance and not into an earlier one.
        achievementsAdapter3.listener = new AchievementSelectionCallbacks(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.achievements_menu, menu);
        this.menu = menu;

        AchievementsAdapter achievementsAdapter = recyclerAdapter;
        if (achievementsAdapter == null) {
            e.k("recyclerAdapter");
            throw null;
        }
        // Which menu items show depends on how many items are checked.
        if (achievementsAdapter.selectMode) {
            AchievementsViewModel achievementsViewModel = viewModel;
            if (achievementsViewModel == null) {
                e.k("viewModel");
                throw null;
            }
            // The list is read as present whenever selection mode is on.
            List<Thing> achievementList = achievementsViewModel.achievements.d();
            e.c(achievementList);
            e.d(achievementList, "viewModel.achievements.value!!");
            List<Thing> list = achievementList;
            AchievementsAdapter achievementsAdapter2 = recyclerAdapter;
            if (achievementsAdapter2 == null) {
                e.k("recyclerAdapter");
                throw null;
            }
            // With 5 items, 0 checked shows only markAll, 5 checked shows notDone and unMarkAll,
            // and 2 checked shows all three.
            int size = achievementsAdapter2.getCheckedItems(list).size();
            if (size == 0) {
                setMenuItemsVisible(false, true, false);
            } else if (size == list.size()) {
                setMenuItemsVisible(true, false, true);
            } else {
                setMenuItemsVisible(true, true, true);
            }
        } else if (menu != null) {
            e.e(menu, "<this>");
            g iterator = new g(menu);
            while (iterator.hasNext()) {
                ((MenuItem) iterator.next()).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        e.e(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Each action shows a waiting dialog under its own tag ("marking_dialog",
        // "un_marking_dialog", "un_done_dialog"). Closing it needs dismissDialog with that same
        // tag.
        if (itemId == R.id.markAll) {
            b0 supportFragmentManager = q();
            e.d(supportFragmentManager, "supportFragmentManager");
            WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("waiting_message", "Marking all");
            waitingDialog.y0(arguments);
            waitingDialog.I0(supportFragmentManager, "marking_dialog");
            SelectableRecyclerViewAdapter recyclerAdapter2 = recyclerAdapter;
            if (recyclerAdapter2 != null) {
                // Runs in the adapter's own scope, not in this activity's coroutineScope.
                j.c.a.b.a.P(recyclerAdapter2.scope, null, null, new MarkAllCoroutine(recyclerAdapter2, null), 3, null);
                return true;
            }
            e.k("recyclerAdapter");
            throw null;
        } else if (itemId != R.id.notDone) {
            if (itemId == R.id.unMarkAll) {
                b0 supportFragmentManager = q();
                e.d(supportFragmentManager, "supportFragmentManager");
                WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("waiting_message", "Unmarking all");
                waitingDialog.y0(arguments);
                waitingDialog.I0(supportFragmentManager, "un_marking_dialog");
                SelectableRecyclerViewAdapter recyclerAdapter3 = recyclerAdapter;
                if (recyclerAdapter3 != null) {
                    j.c.a.b.a.P(recyclerAdapter3.scope, null, null, new UnMarkAllCoroutine(recyclerAdapter3, null), 3, null);
                    return true;
                }
                e.k("recyclerAdapter");
                throw null;
            }
            // Any other item is still reported as handled and is not passed to the superclass.
            return true;
        } else {
            // Nothing is changed here; the update happens only in markNotDoneAction, which is
            // handed to the confirmation dialog. The count in the message is taken now, when the
            // dialog opens.
            MarkNotDoneAction markNotDoneAction = new MarkNotDoneAction();
            StringBuilder builder = new StringBuilder("Do you want to mark ");
            SelectableRecyclerViewAdapter recyclerAdapter4 = recyclerAdapter;
            if (recyclerAdapter4 != null) {
                builder.append(recyclerAdapter4.getCheckedCount());
                builder.append(" item(s) as not yet finish ?");
                DialogHelper.showConfirmationDialog(this, builder.toString(), markNotDoneAction, null, null);
                return true;
            }
            e.k("recyclerAdapter");
            throw null;
        }
    }

    // Returns the adapter, failing if it has not been set up yet.
    public static final AchievementsAdapter getRecyclerAdapter(Achievements achievements) {
        AchievementsAdapter adapter = achievements.recyclerAdapter;
        if (adapter == null) {
            e.k("recyclerAdapter");
            throw null;
        }
        return adapter;
    }

    // Returns the view model, failing if it has not been set up yet.
    public static final AchievementsViewModel getViewModel(Achievements achievements) {
        AchievementsViewModel achievementsViewModel = achievements.viewModel;
        if (achievementsViewModel == null) {
            e.k("viewModel");
            throw null;
        }
        return achievementsViewModel;
    }

    /**
     * Arguments are in the order notDone, markAll, unMarkAll. An item missing from the menu is
     * skipped.
     */
    public final void setMenuItemsVisible(boolean notDoneVisible, boolean markAllVisible, boolean unMarkAllVisible) {
        MenuItem findItem;
        MenuItem findItem2;
        MenuItem findItem3;
        Menu menu2 = menu;
        if (!(menu2 == null || (findItem3 = menu2.findItem(R.id.notDone)) == null)) {
            findItem3.setVisible(notDoneVisible);
        }
        Menu menu3 = menu;
        if (!(menu3 == null || (findItem2 = menu3.findItem(R.id.markAll)) == null)) {
            findItem2.setVisible(markAllVisible);
        }
        Menu menu4 = menu;
        if (menu4 != null && (findItem = menu4.findItem(R.id.unMarkAll)) != null) {
            findItem.setVisible(unMarkAllVisible);
        }
    }

    private final class MarkNotDoneAction extends k.j.b.f implements a<k.f> {
        @Override
        public Object a() {
            b0 supportFragmentManager = q();
            e.d(supportFragmentManager, "supportFragmentManager");
            WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("waiting_message", "Marking as not yet done");
            waitingDialog.y0(arguments);
            waitingDialog.I0(supportFragmentManager, "un_done_dialog");
            AchievementsViewModel achievementsViewModel = getViewModel(Achievements.this);
            SelectableRecyclerViewAdapter adapter = getRecyclerAdapter(Achievements.this);
            // The checked items are picked from the list when this runs, which can be later than
            // when the count in the message was taken, so the two can differ.
            List<Thing> achievementList = getViewModel(Achievements.this).achievements.d();
            e.c(achievementList);
            e.d(achievementList, "viewModel.achievements.value!!");
            List things = adapter.getCheckedItems(achievementList);
            // Update the selected items in a separate coroutine scope.
            j.c.a.b.a.P(j.c.a.b.a.a(i0.b), null, null, new MarkAsNotYetDoneCoroutine(achievementsViewModel, things, null), 3, null);
            return k.f.a;
        }

        MarkNotDoneAction() {
            super(0);
        }
    }
}
