package valnotia.studios.awan.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adventure.AdventureFragment;
import app.main.BackPressObserver;
import app.main.BackPressedResetCoroutine;
import app.main.FeatureFlagsObserver;
import app.main.IntentObserver;
import app.main.MainViewModel;
import app.main.NavigationItemListener;
import app.maptype.dialog.MapTypeDialog;
import app.maptype.dialog.MapTypeViewModel;
import app.ui.thing.ThingsFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import i.b.c.i_2;
import i.h.b.b_2;
import i.l.b.a;
import i.l.b.b0;
import i.l.b.m_2;
import i.n.t;
import i.n.u;
import i.n.v;

import java.util.ArrayList;

import l.a.i0;

import valnotia.studios.awan.R;
import valnotia.studios.awan.ui.achievements.Achievements;
import valnotia.studios.awan.ui.norrovo.NorroVo;

import shared.IndexedObserver;

public final class MainActivity extends i_2 {
    public static final int DEFAULT_INDEX;

    public MapTypeViewModel changeMapTypeViewModel;
    public MainViewModel viewModel;

    public Menu menu;

    public DrawerLayout drawerLayout;
    public TabLayout tabLayout;

    /**
     * Tab positions double as map types: 1 needs both location permissions, 0 needs none, and any
     * other value adds nothing before the transaction ends.
     */
    public final void showFragment(int mapType) {
        b0 fragmentManager = q();
        a transaction = new a(fragmentManager);

        switch (mapType) {
            case 1: {
                // Despite the name, this is true only when coarse and fine location are both
                // granted.
                boolean hasCoarseLocation =
                        this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                if (hasCoarseLocation) {
                    transaction.d(R.id.fragmentView, AdventureFragment.class, null, "tag_adventure_fragment");
                }
                else {
                    // Requests both permissions, coarse first. Code 1000 must match the check in
                    // onRequestPermissionsResult, and the fragment is not added in this call.
                    b_2.b(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
                }
                break;
            }

            case 0: {
                transaction.d(R.id.fragmentView, ThingsFragment.class, null, null);
                break;
            }
        }

        transaction.f();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.n(Gravity.START)) {
            drawerLayout.b(Gravity.START);
        }
        else {
            // The flag lives on the view model, so a first press is still remembered if the
            // activity is recreated.
            if (viewModel.backPressedOnce) {
                viewModel.backPressUpdates.h(Boolean.TRUE);
            }
            else {
                // Remember the first press; the coroutine handles the reset
                viewModel.backPressedOnce = true;
                viewModel.backPressUpdates.h(Boolean.FALSE);
                // Launched only on the first press, so repeated second presses do not start extra
                // reset coroutines.
                j.c.a.b.a.P(j.c.a.b.a.a(i0.b), null, null, new BackPressedResetCoroutine(viewModel, null), 3, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);

        // Same lookup as ViewModelProvider(this).get(MapTypeViewModel.class)
        v store = i();
        u.b_2 factory = l();
        String canonicalName = MapTypeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Keyed by class canonical name, so each store holds one instance per view model class. An
        // entry of another class under that key is replaced, and d() is called on it.
        t model = store.a.get(key);
        if (MapTypeViewModel.class.isInstance(model)) {
            if (factory instanceof u.e) {
                ((u.e) factory).b(model);
            }
        }
        else {
            model = factory instanceof u.c ? ((u.c) factory).c(key, MapTypeViewModel.class) : factory.a(MapTypeViewModel.class);
            t oldModel = store.a.put(key, model);
            if (oldModel != null) {
                oldModel.d();
            }
        }
        changeMapTypeViewModel = (MapTypeViewModel) model;

        // Same lookup as ViewModelProvider(this).get(MainViewModel.class)
        v mainStore = i();
        u.b_2 mainFactory = l();
        String mainCanonicalName = MainViewModel.class.getCanonicalName();
        if (mainCanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String mainKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + mainCanonicalName;
        t mainModel = mainStore.a.get(mainKey);
        if (MainViewModel.class.isInstance(mainModel)) {
            if (mainFactory instanceof u.e) {
                ((u.e) mainFactory).b(mainModel);
            }
        }
        else {
            mainModel = mainFactory instanceof u.c ? ((u.c) mainFactory).c(mainKey, MainViewModel.class) : mainFactory.a(MainViewModel.class);
            t oldMainModel = mainStore.a.put(mainKey, mainModel);
            if (oldMainModel != null) {
                oldMainModel.d();
            }
        }
        viewModel = (MainViewModel) mainModel;

        // Both IndexedObserver instances take this activity and are told apart only by the index.
        viewModel.mapTypeUpdates.e(this, new IndexedObserver<>(0, this));
        viewModel.intentUpdates.e(this, new IntentObserver<>(this));
        viewModel.backPressUpdates.e(this, new BackPressObserver<>(this));
        viewModel.mapOptionsUpdates.e(this, new FeatureFlagsObserver<>(this));
        viewModel.zoomUpdates.e(this, new IndexedObserver<>(1, this));

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolBar);
        u().y(toolBar);

        drawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        NavigationView navigationView = (NavigationView) drawerLayout.findViewById(R.id.navigationView);
        MenuItem upgradeToPremium = navigationView.getMenu().findItem(R.id.upgradePremium);
        // Checked once per onCreate, so a change in premium status shows up only after the
        // activity is recreated.
        upgradeToPremium.setVisible(!viewModel.premiumManager.isPremium());
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        i.b.c.c toggle = new i.b.c.c(
                this,
                drawerLayout,
                toolBar,
                R.string.open_drawer,
                R.string.close_drawer
        );

        // Register the toggle as drawer listener and sync its indicator with the drawer state
        if (drawerLayout.x == null) {
            drawerLayout.x = new ArrayList<>();
        }
        drawerLayout.x.add(toggle);
        // The position passed here and the description chosen below use the same n(Gravity.START)
        // check, so the indicator and its description agree.
        toggle.e(toggle.b.n(Gravity.START) ? 1.0F : 0.0F);
        i.b.e.a.d indicator = toggle.c;
        int contentDescription = toggle.b.n(Gravity.START) ? toggle.e : toggle.d;
        // Setting f keeps this warning to at most one log per toggle.
        if (!toggle.f && !toggle.a.d()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.b(indicator, contentDescription);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        TabLayout.d tabListener = new TabLayout.d() {
            @Override
            public void a(TabLayout.g tg) {

            }

            @Override
            public void b(TabLayout.g tg) {
                // Only b reacts. The tab's d is passed straight through as the map type.
                getViewModel().setMapType(tg.d);
            }

            @Override
            public void c(TabLayout.g tg) {

            }
        };

        if (!tabLayout.K.contains(tabListener)) {
            tabLayout.K.add(tabListener);
        }

        // -1 means no map type yet. Index 0's fragment is shown directly without touching the
        // tabs. Otherwise, mapType is used as a tab position and acted on only when it differs
        // from the selected one. An out-of-range value yields null and is ignored.
        if (viewModel.mapType == -1) {
            showFragment(0);
        }
        else if (tabLayout.getSelectedTabPosition() != viewModel.mapType) {
            TabLayout.g tab = tabLayout.g(viewModel.mapType);

            if (tab != null) {
                tab.a();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.changeMapType: {
                m_2 fragment = q().I("tag_adventure_fragment");

                if (fragment != null) {
                    AdventureFragment adventureFragment = (AdventureFragment) fragment;
                }

                MapTypeDialog dialog = new MapTypeDialog();
                dialog.I0(q(), null);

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

        // Every item is reported as handled, including unknown ids.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides. Given the request order in showFragment, that is coarse
        // location.
        int grantResult = grantResults[0];
        if (requestCode == 1000) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                // On denial, falls back to map type 0 instead of retrying the request.
                viewModel.setMapType(0);
            }
            else {
                viewModel.zoomUpdates.h(1);
            }
        }
    }

    public final void updateMenuItems(boolean defaultVisible, boolean achievementsVisible, boolean norroVoVisible) {
        MenuItem item;

        // menu stays null until onCreateOptionsMenu runs. Calls made before then change nothing
        // and are not replayed, so onCreateOptionsMenu recomputes the visibility itself.
        if (menu != null) {
            if ((item = menu.findItem(R.id.changeMapType)) != null) {
                item.setVisible(defaultVisible);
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
        this.menu = menu;
        // Relies on tabLayout having been set in onCreate. Tab 0 hides changeMapType and shows the
        // other two items, and any other tab does the reverse.
        boolean isAdventureOrThings = tabLayout.getSelectedTabPosition() == 0;
        updateMenuItems(!isAdventureOrThings, isAdventureOrThings, isAdventureOrThings);
        return true;
    }

    public final MainViewModel getViewModel() {
        return viewModel;
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
