package valnotia.studios.awan.ui.norrovo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.helper.MarginItemDecoration;
import ads.interstitial.helper.WaitingDialogFragment;
import app.norrovo.AddCustomThingFragment;
import app.norrovo.DeleteAllThingsCoroutine;
import app.norrovo.DeletingObserver;
import app.norrovo.NorroVoRecyclerListener;
import app.norrovo.NorroVoViewModel;
import app.norrovo.SaveResultObserver;
import app.norrovo.SwipeCallback;
import app.norrovo.ThingAdapter;
import app.norrovo.ThingListObserver;
import app.norrovo.ThingSelectListener;
import app.ui.premium.PremiumVersionFragment;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Screen listing the user's own things. A tap edits a thing, a swipe deletes it, and a long press
 * starts a selection mode whose menu deletes, marks or unmarks the listed things.
 */
public final class NorroVo extends AppCompatActivity {
    public NorroVoViewModel viewModel;
    public ThingAdapter recyclerAdapter;
    public RecyclerView norroVoRecycler;
    public View nothingFoundLayout;
    public View addCustomThingButton;
    /**
     * Set in onCreateOptionsMenu. Until then it is null and updateSelectionMenu changes nothing.
     */
    public Menu menu;
    public final CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    // Dismisses the dialog fragment shown under the given tag, if there is one.
    public static void dismissDialog(NorroVo norroVo, String tag) {
        DialogFragment dialog = (DialogFragment) norroVo.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static ThingAdapter getRecyclerAdapter(NorroVo norroVo) {
        return norroVo.recyclerAdapter;
    }

    public static NorroVoViewModel getViewModel(NorroVo norroVo) {
        return norroVo.viewModel;
    }

    /**
     * Opens the add dialog. A null thing adds a new one; otherwise the dialog edits that thing.
     */
    public static void showAddDialog(NorroVo norroVo, Thing thing) {
        norroVo.viewModel.currentThing = thing;
        new AddCustomThingFragment().show(norroVo.getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only leaves selection mode and keeps the screen open.
        if (recyclerAdapter.isSelectModeOn()) {
            showWaitingDialog("Exiting selection mode", "select_mode_exit_dialog");
            recyclerAdapter.cancelSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_norro_vo);

        nothingFoundLayout = findViewById(R.id.nothingFoundLayout);
        addCustomThingButton = findViewById(R.id.addCustomThingButton);
        norroVoRecycler = findViewById(R.id.norroVoRecycler);

        // Activity scope, so AddCustomThingFragment gets the same model through requireActivity().
        viewModel = new ViewModelProvider(this).get(NorroVoViewModel.class);
        // Reuse the adapter kept by the view model, so it survives configuration changes.
        if (viewModel.adapter == null) {
            viewModel.adapter = new ThingAdapter();
        }
        recyclerAdapter = viewModel.adapter;
        norroVoRecycler.addItemDecoration(new MarginItemDecoration());
        norroVoRecycler.setAdapter(recyclerAdapter);
        // Set on every creation, so an adapter reused from the view model calls back into this
        // instance and not into an earlier one.
        recyclerAdapter.setOnSelectionListener(new NorroVoRecyclerListener(this));
        recyclerAdapter.itemClickListener = new ThingSelectListener(this);
        new ItemTouchHelper(new SwipeCallback(this, 0, ItemTouchHelper.LEFT)).attachToRecyclerView(norroVoRecycler);
        // Custom things are a premium perk: a free user is offered the upgrade instead.
        addCustomThingButton.setOnClickListener(v -> {
            if (viewModel.preferences.isPremium()) {
                showAddDialog(this, null);
            } else {
                PremiumVersionFragment.newInstance("Adding custom things is for premium users only.")
                        .show(getSupportFragmentManager(), null);
            }
        });

        viewModel.things.observe(this, new ThingListObserver<>(this));
        viewModel.savedFlag.observe(this, new SaveResultObserver<>(this));
        viewModel.deletingFlag.observe(this, new DeletingObserver<>(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.norro_vo_menu, menu);
        this.menu = menu;

        // Which menu items show depends on how many items are checked.
        if (recyclerAdapter.isSelectModeOn()) {
            List<Thing> list = viewModel.things.getValue();
            int size = recyclerAdapter.getCheckedItems(list).size();
            if (size == 0) {
                updateSelectionMenu(false, true, false);
            } else if (size == list.size()) {
                updateSelectionMenu(true, false, true);
            } else {
                updateSelectionMenu(true, true, true);
            }
        } else {
            updateSelectionMenu(false, false, false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Each action shows a waiting dialog under the tag its listener dismisses
        // ("marking_dialog", "un_marking_dialog", "deleting_dialog").
        if (itemId == R.id.markAll) {
            showWaitingDialog("Marking all", "marking_dialog");
            recyclerAdapter.markAll();
        } else if (itemId == R.id.unMarkAll) {
            showWaitingDialog("Unmarking all", "un_marking_dialog");
            recyclerAdapter.unMarkAll();
        } else if (itemId == R.id.deleteSelected) {
            showWaitingDialog("Deleting", "deleting_dialog");
            List<Thing> checked = recyclerAdapter.getCheckedItems(viewModel.things.getValue());
            // Deleting sets deletingFlag, which DeletingObserver turns into leaving selection mode.
            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new DeleteAllThingsCoroutine(viewModel, checked).run(c));
        }
        return true;
    }

    // Shows a waiting dialog under the tag that its listener dismisses.
    private void showWaitingDialog(String message, String tag) {
        WaitingDialogFragment waitingDialog = new WaitingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("waiting_message", message);
        waitingDialog.setArguments(arguments);
        waitingDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Arguments are in the order deleteSelected, markAll, unMarkAll. An item missing from the menu
     * is skipped.
     */
    public void updateSelectionMenu(boolean deleteVisible, boolean markAllVisible, boolean unMarkAllVisible) {
        if (menu == null) {
            return;
        }
        MenuItem deleteItem = menu.findItem(R.id.deleteSelected);
        if (deleteItem != null) {
            deleteItem.setVisible(deleteVisible);
        }
        MenuItem markAllItem = menu.findItem(R.id.markAll);
        if (markAllItem != null) {
            markAllItem.setVisible(markAllVisible);
        }
        MenuItem unMarkAllItem = menu.findItem(R.id.unMarkAll);
        if (unMarkAllItem != null) {
            unMarkAllItem.setVisible(unMarkAllVisible);
        }
    }
}
