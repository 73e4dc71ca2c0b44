/*
 * Hosts a navigation drawer, toolbar and tab bar around one fragment container, and swaps the
 * container's fragment by tab index. Tab selections are written to MainViewModel, whose LiveData
 * streams are observed by observer objects built with this activity in onCreate. Showing tab 1
 * first checks both location permissions. If either is missing, the request goes out under code
 * 1000, and onRequestPermissionsResult either falls back to tab 0 or posts 1 on shownTabUpdates.
 * Back presses close an open drawer first, and otherwise use the view model's backPressedOnce flag
 * to tell a first press from a repeat. Options menu items are shown or hidden according to the
 * selected tab.
 */
package valnotia.studios.awan.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.adventure.AdventureFragment;
import app.main.BackPressObserver;
import app.main.BackPressedResetCoroutine;
import app.main.MenuItemsObserver;
import app.main.IntentObserver;
import app.main.MainViewModel;
import app.main.NavigationItemListener;
import app.maptype.dialog.MapTypeDialog;
import app.maptype.dialog.MapTypeViewModel;
import app.ui.thing.ThingsFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import valnotia.studios.awan.R;
import valnotia.studios.awan.ui.achievements.Achievements;
import valnotia.studios.awan.ui.norrovo.NorroVo;

import unnamed.IndexedObserver;

public final class MainActivity extends AppCompatActivity {
    /**
     * Assigned 0 in the static block and used only when no tab has been recorded yet, so a fresh
     * start shows the ThingsFragment.
     */
    public static final int DEFAULT_INDEX;

    public MapTypeViewModel changeMapTypeViewModel;
    /**
     * Obtained through ViewModelProvider(this), so the same instance is returned after the
     * activity is recreated. That is why currentTab and backPressedOnce survive rotation.
     */
    public MainViewModel viewModel;

    /**
     * Null until onCreateOptionsMenu runs. Before that, updateMenuItems does nothing.
     */
    public Menu menu;

    public DrawerLayout drawerLayout;
    public TabLayout tabLayout;

    /**
     * Tab 1 needs both location permissions, tab 0 needs none, and any
     * other value adds nothing before the transaction ends.
     */
    public final void showFragment(int position) {
        // Each call builds a new transaction, which is committed even when the switch adds
        // nothing. That happens for a missing permission or a position other than 0 and 1.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (position) {
            case 1: {
                boolean hasLocationPermissions =
                        this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                if (hasLocationPermissions) {
                    // The tag lets this fragment be found later with findFragmentByTag.
                    // ThingsFragment is added with no tag.
                    transaction.replace(R.id.fragmentView, AdventureFragment.class, null, "tag_adventure_fragment");
                }
                else {
                    // The request code must match the check in onRequestPermissionsResult. The
                    // current fragment stays in place until the result arrives.
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
                }
                break;
            }

            case 0: {
                transaction.replace(R.id.fragmentView, ThingsFragment.class, null, null);
                break;
            }
        }

        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The drawer has priority. A press while it is open only closes it and leaves
        // backPressedOnce untouched.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        else {
            // A press while the flag is still set posts TRUE instead of FALSE.
            if (viewModel.backPressedOnce) {
                viewModel.backPressUpdates.setValue(Boolean.TRUE);
            }
            else {
                // Remember the first press; the coroutine handles the reset
                viewModel.backPressedOnce = true;
                viewModel.backPressUpdates.setValue(Boolean.FALSE);
                // Launched in a standalone scope on the IO dispatcher with the view model passed
                // in. onBackPressed returns without waiting for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new BackPressedResetCoroutine(viewModel).run(c));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.drawer_layout);

        changeMapTypeViewModel = new ViewModelProvider(this).get(MapTypeViewModel.class);

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // The index argument, 0 here and 1 for shownTabUpdates, is the only difference between the
        // two IndexedObserver instances.
        viewModel.tabUpdates.observe(this, new IndexedObserver<>(0, this));
        viewModel.intentUpdates.observe(this, new IntentObserver<>(this));
        viewModel.backPressUpdates.observe(this, new BackPressObserver<>(this));
        viewModel.menuItemsUpdates.observe(this, new MenuItemsObserver<>(this));
        viewModel.shownTabUpdates.observe(this, new IndexedObserver<>(1, this));

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);

        drawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        NavigationView navigationView = (NavigationView) drawerLayout.findViewById(R.id.navigationView);
        MenuItem upgradeToPremium = navigationView.getMenu().findItem(R.id.upgradePremium);
        // The upgrade entry is visible only when preferences report the user is not premium.
        upgradeToPremium.setVisible(!viewModel.preferences.isPremium());
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolBar,
                R.string.open_drawer,
                R.string.close_drawer
        );

        // Register the toggle as drawer listener and sync its indicator with the drawer state
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only onTabSelected reacts. The tab's position is passed straight through as the
                // current tab.
                getViewModel().setCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };

        // The listener is registered before the restore logic below. So tab.select() fires
        // onTabSelected, which writes the same index back through setCurrentTab. For example, a
        // restored currentTab of 2 with tab 0 selected selects tab 2 and calls setCurrentTab(2).
        tabLayout.addOnTabSelectedListener(tabListener);

        // -1 means no tab yet. Index 0's fragment is shown directly without touching the
        // tabs. Otherwise, currentTab is used as a tab position and acted on only when it differs
        // from the selected one. An out-of-range value yields null and is ignored.
        if (viewModel.currentTab == -1) {
            // Shows the fragment without calling setCurrentTab, so currentTab stays -1.
            showFragment(DEFAULT_INDEX);
        }
        else if (tabLayout.getSelectedTabPosition() != viewModel.currentTab) {
            TabLayout.Tab tab = tabLayout.getTabAt(viewModel.currentTab);

            if (tab != null) {
                tab.select();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays null for the map type dialog and for unknown ids, so only the NorroVo and
        // achievements entries start an activity.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.changeMapType: {
                MapTypeDialog dialog = new MapTypeDialog();
                dialog.show(getSupportFragmentManager(), null);

                break;
            }

            case R.id.norroVoButton: {
                intent = new Intent(this, NorroVo.class);
                break;
            }

            case R.id.achievementsButton: {
                intent = new Intent(this, Achievements.class);
                break;
            }

            default: {
                break;
            }
        }

        if (intent != null) {
            startActivity(intent);
        }

        // Returns true for every id, including unhandled ones, without calling super.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result decides, since showFragment needs coarse and fine location both granted. An
        // interrupted request delivers no results and counts as a denial.
        boolean granted = grantResults.length > 0;
        // For example, grants of [GRANTED, DENIED] give false, and [GRANTED, GRANTED] give true.
        for (int grantResult : grantResults) granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 1000) {
            if (!granted) {
                // On denial, falls back to tab 0 instead of retrying the request.
                viewModel.setCurrentTab(0);
            }
            else {
                // The permission grant is reported through shownTabUpdates rather than by calling
                // showFragment here.
                viewModel.shownTabUpdates.setValue(1);
            }
        }
    }

    public final void updateMenuItems(boolean mapTypeVisible, boolean achievementsVisible, boolean norroVoVisible) {
        MenuItem item;

        // Each item is looked up and guarded separately. A menu lacking one id still has the other
        // items updated.
        if (menu != null) {
            if ((item = menu.findItem(R.id.changeMapType)) != null) {
                item.setVisible(mapTypeVisible);
            }
        }

        if (menu != null) {
            if ((item = menu.findItem(R.id.achievementsButton)) != null) {
                item.setVisible(achievementsVisible);
            }
        }

        if (menu != null) {
            if ((item = menu.findItem(R.id.norroVoButton)) != null) {
                item.setVisible(norroVoVisible);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        // Kept so that later updateMenuItems calls can change item visibility after inflation.
        this.menu = menu;
        // With tab 0 selected, map type is hidden and achievements and NorroVo are shown. Any
        // other position, including -1 when nothing is selected, inverts all three.
        boolean isThingsTab = tabLayout.getSelectedTabPosition() == 0;
        updateMenuItems(!isThingsTab, isThingsTab, isThingsTab);
        return true;
    }

    /**
     * Used by the anonymous tab listener in onCreate to reach the view model.
     */
    public final MainViewModel getViewModel() {
        return viewModel;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
