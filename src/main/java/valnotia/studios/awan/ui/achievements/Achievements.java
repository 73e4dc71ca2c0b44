/*
 * Shows a list of Thing items from AchievementsViewModel in a RecyclerView and lets the user
 * select items to act on them. onCreate must run first: it binds the layout views, gets the view
 * model, registers two observers on its LiveData and attaches the adapter, reusing the one stored
 * in the view model when present. The options menu reads the adapter's selection state and the
 * current list to decide which of the three actions to show. Each action opens a
 * WaitingDialogFragment under its own tag and then calls into the adapter or, for marking as not
 * yet done, starts a coroutine working on the view model.
 */
package valnotia.studios.awan.ui.achievements;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.helper.MarginItemDecoration;
import ads.interstitial.helper.SelectableRecyclerViewAdapter;
import ads.interstitial.helper.WaitingDialogFragment;
import app.achievements.AchievementListObserver;
import app.achievements.AchievementSelectionCallbacks;
import app.achievements.AchievementsAdapter;
import app.achievements.AchievementsViewModel;
import app.achievements.MarkAsNotYetDoneCoroutine;
import app.achievements.SelectionModeObserver;
import app.client.core.util.DialogHelper;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

public final class Achievements extends AppCompatActivity {
    /**
     * viewModel and recyclerAdapter stay null until onCreate, and getViewModel and getAdapter
     * throw while they are null.
     */
    public AchievementsViewModel viewModel;
    public AchievementsAdapter recyclerAdapter;
    public RecyclerView achievementRecycler;
    public View nothingFoundLayout;
    /**
     * Set in onCreateOptionsMenu. Until then it is null and updateSelectionMenu changes nothing.
     */
    public Menu menu;
    public CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    // Dismisses the dialog fragment shown under the given tag, if there is one.
    public static final void dismissWaitingDialog(Achievements achievements, String tag) {
        // findFragmentByTag returns null when nothing is shown under that tag or it was already
        // removed, so a second call does nothing.
        DialogFragment dialog = (DialogFragment) achievements.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // recyclerAdapter is assigned in onCreate; before that, this throws instead of going on.
        SelectableRecyclerViewAdapter adapter = recyclerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        // In selection mode, back only leaves selection mode and keeps the screen open. The
        // waiting dialog uses the tag "cancelling_dialog", which dismissWaitingDialog needs to close it.
        if (adapter.isSelectModeOn()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("waiting_message", "Exiting selection mode");
            waitingDialog.setArguments(arguments);
            // The dialog is shown before the selection is cancelled, and it is not dismissed in
            // this method.
            waitingDialog.show(supportFragmentManager, "cancelling_dialog");
            SelectableRecyclerViewAdapter adapter2 = recyclerAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
            adapter2.cancelSelectMode();
        } else {
            // Outside selection mode the default back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain both nothingFoundLayout and achievementRecycler; a missing id
        // makes the not-null checks below throw.
        setContentView(R.layout.activity_achievements);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Achievements");
        }

        View nothingFoundView = findViewById(R.id.nothingFoundLayout);
        Intrinsics.checkNotNullExpressionValue(nothingFoundView, "findViewById(R.id.nothingFoundLayout)");
        nothingFoundLayout = nothingFoundView;

        // ViewModelProvider keyed on this activity hands back the same AchievementsViewModel after
        // a configuration change, which is what lets the adapter stored in it be reused below.
        ViewModel model = new ViewModelProvider(this).get(AchievementsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026ntsViewModel::class.java");
        viewModel = (AchievementsViewModel) model;
        // Both observers take this activity as lifecycle owner, so LiveData delivers to them only
        // while the activity is at least started and drops them when it is destroyed.
        viewModel.things.observe(this, new AchievementListObserver<>(this));
        viewModel.selectionMode.observe(this, new SelectionModeObserver<>(this));

        // Reuse the adapter kept by the view model, so it survives configuration changes.
        AchievementsAdapter achievementsAdapter = viewModel.adapter;
        if (achievementsAdapter == null) {
            achievementsAdapter = new AchievementsAdapter();
            recyclerAdapter = achievementsAdapter;
            // Stored back on the view model so the next activity instance after a configuration
            // change picks up this same adapter.
            viewModel.adapter = achievementsAdapter;
        } else {
            Intrinsics.checkNotNull(achievementsAdapter);
            recyclerAdapter = achievementsAdapter;
        }

        View achievementRecyclerView = findViewById(R.id.achievementRecycler);
        Intrinsics.checkNotNullExpressionValue(achievementRecyclerView, "findViewById(R.id.achievementRecycler)");
        RecyclerView recyclerView = (RecyclerView) achievementRecyclerView;
        achievementRecycler = recyclerView;
        // The RecyclerView is freshly inflated on every onCreate, so adding the decoration here
        // does not stack copies on one view.
        recyclerView.addItemDecoration(new MarginItemDecoration());
        RecyclerView recyclerView2 = achievementRecycler;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("achievementRecycler");
            throw null;
        }
        AchievementsAdapter achievementsAdapter2 = recyclerAdapter;
        if (achievementsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        recyclerView2.setAdapter(achievementsAdapter2);

        AchievementsAdapter achievementsAdapter3 = recyclerAdapter;
        if (achievementsAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        // Set on every onCreate, including when the adapter came back from the view model, so the
        // adapter is handed a callback built with the current activity instance.
        achievementsAdapter3.setOnSelectionListener(new AchievementSelectionCallbacks(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.achievements_menu, menu);
        // Kept so updateSelectionMenu can change item visibility later, outside this callback.
        this.menu = menu;

        AchievementsAdapter achievementsAdapter = recyclerAdapter;
        if (achievementsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        // In selection mode, which actions are offered depends on how many of the current items
        // are checked.
        if (achievementsAdapter.isSelectModeOn()) {
            AchievementsViewModel achievementsViewModel = viewModel;
            if (achievementsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            List<Thing> achievementList = achievementsViewModel.things.getValue();
            // Throws if the list has no value yet, so selection mode is expected only once things
            // holds a list.
            Intrinsics.checkNotNull(achievementList);
            Intrinsics.checkNotNullExpressionValue(achievementList, "viewModel.achievements.value!!");
            List<Thing> list = achievementList;
            AchievementsAdapter achievementsAdapter2 = recyclerAdapter;
            if (achievementsAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
            // Example with 5 items: 0 checked hides notDone and unMarkAll and shows markAll; 5
            // checked shows notDone and unMarkAll and hides markAll; 2 checked shows all three.
            int size = achievementsAdapter2.getCheckedItems(list).size();
            if (size == 0) {
                updateSelectionMenu(false, true, false);
            } else if (size == list.size()) {
                updateSelectionMenu(true, false, true);
            } else {
                updateSelectionMenu(true, true, true);
            }
        } else if (menu != null) {
            // Outside selection mode every item in the inflated menu is hidden.
            Intrinsics.checkNotNullParameter(menu, "<this>");
            Iterator<MenuItem> iterator = MenuKt.iterator(menu);
            while (iterator.hasNext()) {
                ((MenuItem) iterator.next()).setVisible(false);
            }
        }
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Each action shows a waiting dialog under its own tag ("marking_dialog",
        // "un_marking_dialog", "un_done_dialog"). Closing it needs dismissWaitingDialog with that same
        // tag.
        if (itemId == R.id.markAll) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("waiting_message", "Marking all");
            waitingDialog.setArguments(arguments);
            waitingDialog.show(supportFragmentManager, "marking_dialog");
            SelectableRecyclerViewAdapter recyclerAdapter2 = recyclerAdapter;
            if (recyclerAdapter2 != null) {
                recyclerAdapter2.markAll();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        } else if (itemId != R.id.notDone) {
            if (itemId == R.id.unMarkAll) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("waiting_message", "Unmarking all");
                waitingDialog.setArguments(arguments);
                waitingDialog.show(supportFragmentManager, "un_marking_dialog");
                SelectableRecyclerViewAdapter recyclerAdapter3 = recyclerAdapter;
                if (recyclerAdapter3 != null) {
                    recyclerAdapter3.unMarkAll();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
            return true;
        } else {
            // Nothing is changed in this branch. It builds a confirmation message with the checked
            // count and hands it to DialogHelper.show together with MarkNotDoneAction, which holds
            // the actual work. For example, 3 checked items give "Do you want to mark 3 item(s) as
            // not yet finish ?".
            MarkNotDoneAction markNotDoneAction = new MarkNotDoneAction();
            StringBuilder builder = new StringBuilder("Do you want to mark ");
            SelectableRecyclerViewAdapter recyclerAdapter4 = recyclerAdapter;
            if (recyclerAdapter4 != null) {
                builder.append(recyclerAdapter4.getCheckedCount());
                builder.append(" item(s) as not yet finish ?");
                DialogHelper.show(this, builder.toString(), markNotDoneAction, null, null);
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
    }

    // Returns the adapter, failing if it has not been set up yet.
    public static final AchievementsAdapter getAdapter(Achievements achievements) {
        AchievementsAdapter adapter = achievements.recyclerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        return adapter;
    }

    // Returns the view model, failing if it has not been set up yet.
    public static final AchievementsViewModel getViewModel(Achievements achievements) {
        AchievementsViewModel achievementsViewModel = achievements.viewModel;
        if (achievementsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return achievementsViewModel;
    }

    /**
     * Sets the visibility of the notDone, markAll and unMarkAll items from the three flags, in
     * that order. An item is left alone when the menu is not set yet or findItem does not return
     * it.
     */
    public final void updateSelectionMenu(boolean notDoneVisible, boolean markAllVisible, boolean unMarkAllVisible) {
        MenuItem unMarkAllItem;
        MenuItem markAllItem;
        MenuItem notDoneItem;
        Menu menu2 = menu;
        if (!(menu2 == null || (notDoneItem = menu2.findItem(R.id.notDone)) == null)) {
            notDoneItem.setVisible(notDoneVisible);
        }
        Menu menu3 = menu;
        if (!(menu3 == null || (markAllItem = menu3.findItem(R.id.markAll)) == null)) {
            markAllItem.setVisible(markAllVisible);
        }
        Menu menu4 = menu;
        if (menu4 != null && (unMarkAllItem = menu4.findItem(R.id.unMarkAll)) != null) {
            unMarkAllItem.setVisible(unMarkAllVisible);
        }
    }

    /**
     * Zero-argument callback that does the mark-as-not-yet-done work. It shows the
     * "un_done_dialog" waiting dialog, gathers the checked items from the view model's current
     * list, and starts MarkAsNotYetDoneCoroutine with them and the view model.
     */
    private final class MarkNotDoneAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("waiting_message", "Marking as not yet done");
            waitingDialog.setArguments(arguments);
            waitingDialog.show(supportFragmentManager, "un_done_dialog");
            AchievementsViewModel achievementsViewModel = getViewModel(Achievements.this);
            SelectableRecyclerViewAdapter adapter = getAdapter(Achievements.this);
            // Throws if the list is null. The checked items are looked up here on the calling
            // thread, before the launch, and not inside the coroutine.
            List<Thing> achievementList = getViewModel(Achievements.this).things.getValue();
            Intrinsics.checkNotNull(achievementList);
            Intrinsics.checkNotNullExpressionValue(achievementList, "viewModel.achievements.value!!");
            List things = adapter.getCheckedItems(achievementList);
            // Update the selected items in a separate coroutine scope.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MarkAsNotYetDoneCoroutine(achievementsViewModel, things).invoke(c));
            // invoke returns as soon as the launch is made, without waiting for the update. The
            // scope used is created on the spot on the IO dispatcher with no handle kept, so its
            // work is tied neither to this activity's lifecycle nor to coroutineScope.
            return Unit.INSTANCE;
        }

        /**
         * Arity 0 for Lambda, matching Function0.
         */
        MarkNotDoneAction() {
            super(0);
        }
    }
}
