/*
 * Hosts every screen of the app in one activity. On creation it shows the sign-in fragment when no
 * user profile is loaded, otherwise the screen named by the intent extras or the landing. A screen
 * is a ScreenType whose tab strip is rebuilt each time it opens; picking a tab maps the type and
 * tab position to a fragment class, reuses the fragment already added under that class's simple
 * name, and shows it while hiding the rest. shownScreens, shownTitles and shownBackArrows form the
 * back stack that onBackPressed pops. Static fields expose the instance, the profile and the
 * user's current selections to the fragments, and the setters hold the master lists.
 */
package com.al.serviceappqa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.al.lcvserv.R;
import com.al.serviceappqa.adapter.NavItemAdapter;
import com.al.serviceappqa.fragments.EstimateSearchFragment;
import com.al.serviceappqa.fragments.InwardCreateFragment;
import com.al.serviceappqa.fragments.InwardedVehicleSearchFragment;
import com.al.serviceappqa.fragments.InwardedVehicleSearchFragment2;
import com.al.serviceappqa.fragments.JobQuotesFragment;
import com.al.serviceappqa.fragments.JobQuotesSearchFragment;
import com.al.serviceappqa.fragments.JobStatusFragment;
import com.al.serviceappqa.fragments.JobStatusSearchFragment;
import com.al.serviceappqa.fragments.LoginFragment;
import com.al.serviceappqa.fragments.OpenBookingSearchFragment;
import com.al.serviceappqa.fragments.OpenBookingSearchFragment2;
import com.al.serviceappqa.fragments.RenraVexEstimateFragment;
import com.al.serviceappqa.fragments.SearchEstimatesFragment;
import com.al.serviceappqa.fragments.VehicleHistoryFragment;
import com.al.serviceappqa.models.CategoryModel;
import com.al.serviceappqa.models.ColorSetModel;
import com.al.serviceappqa.models.CustomerAdvisorModel;
import com.al.serviceappqa.models.CustomerDetailsModel;
import com.al.serviceappqa.models.CustomerVoiceModel;
import com.al.serviceappqa.models.DashboardCountModel;
import com.al.serviceappqa.models.FloorSupervisorModel;
import com.al.serviceappqa.models.InwardedVechicleGroup;
import com.al.serviceappqa.models.JobTypeLov;
import com.al.serviceappqa.models.NavPojo;
import com.al.serviceappqa.models.OpenBookingModel;
import com.al.serviceappqa.models.PartsLOv;
import com.al.serviceappqa.models.TechnicalAdvisorModel;
import com.al.serviceappqa.models.UserProfile;
import com.al.serviceappqa.retrofit.CredentialStore;
import com.al.serviceappqa.utils.AppUtils;
import com.al.serviceappqa.utils.DateUtils;
import com.al.serviceappqa.utils.RequestTypes;
import com.al.serviceappqa.utils.RequestTypes.RequestType;
import com.al.serviceappqa.utils.RequestTypes.ScreenType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.renravex.UserProfileLoader;
import app.service.api.callback.ResultCallback;
import app.service.call.ServiceRequestTask;
import app.service.call.listener.DataReceiveListener;
import core.app.base.interfaces.BookingClickListener;

/**
 * The main screen after the PIN unlock: the SAP sign-in, then the landing with the dashboard counts,
 * the navigation drawer and the tab strip of each screen. It keeps the master lists and the user's
 * current selections for the screens.
 */
public class MainActivity extends AppCompatActivity implements ResultCallback, DataReceiveListener, BookingClickListener {
    /**
     * Set in onCreate to the latest created activity; getInstance returns null until then.
     */
    private static MainActivity instance;
    public static DrawerLayout drawerLayout;
    public static ActionBar actionBar;
    public static UserProfile userProfile;
    public static String imeiNumber;
    public static String selectedMobileNo;
    public static String pageTitle;
    /**
     * Written by showLanding on every call, true only while the four landing views are visible.
     */
    public static boolean isLandingShown;
    public static boolean isSyncInProgress;
    public static boolean isRefreshRequired;
    // data of the quote or estimate the user picked, as the estimate screens read it
    public static String lastVehicleRegNo = "";
    public static String selectedDealerName = "";
    public static String selectedVehicleRegNo = "";
    public static String selectedDbmNo = "";
    public static String selectedEstimateQuoteNo = "";
    public static String selectedQuoteNumber = "";
    public static String selectedCustomerCode = "";
    public static String selectedReportingDate = "";
    public static String selectedReportingTime = "";
    public static String selectedServiceContactNo = "";
    public static String selectedServiceContactName = "";
    public static String selectedCustomerName = "";
    public static String selectedAddress = "";

    public ActionBarDrawerToggle drawerToggle;
    public ImageView searchIcon;
    public TextView titleView;
    /**
     * The title of the current screen; updateToolbar puts it back on the toolbar and onBackPressed
     * replaces it with the previous screen's title.
     */
    public String screenTitle = "";
    public TabLayout tabLayout;
    public View headerLayout;
    public View dashboardLayout;
    public View inwardedVehicleLayout;
    public View jobStatusLayout;
    public View searchLayout;
    // which screen opened the inspection report: "UPDATE_RENRAVEX" or the quote creation
    public String flowType = "";
    public boolean skipQuoteReload;
    /**
     * Null until a caller assigns it; while it is set, every user interaction restarts it from its
     * full duration.
     */
    public CountDownTimer idleTimer;

    private ScreenType screenType;
    /**
     * Back stack in show order, current screen last; showScreen removes before adding, so a
     * fragment appears at most once.
     */
    private final ArrayList<Fragment> shownScreens = new ArrayList<>();
    // the title and back-arrow state each screen was shown with, restored by back
    private final HashMap<Fragment, String> shownTitles = new HashMap<>();
    private final HashMap<Fragment, Boolean> shownBackArrows = new HashMap<>();
    private InwardedVechicleGroup selectedInwardGroup;
    private OpenBookingModel openBooking;
    private ArrayList<JobTypeLov> jobTypes = new ArrayList<>();
    private ArrayList<PartsLOv> partsList = new ArrayList<>();
    private ArrayList<ColorSetModel> colorSetList = new ArrayList<>();
    private ArrayList<CustomerVoiceModel> customerVoices = new ArrayList<>();
    private ArrayList<CategoryModel> categoryList = new ArrayList<>();
    private ArrayList<FloorSupervisorModel> floorSupervisors = new ArrayList<>();
    private ArrayList<CustomerAdvisorModel> customerAdvisors = new ArrayList<>();
    private ArrayList<TechnicalAdvisorModel> technicalAdvisors = new ArrayList<>();
    private ArrayList<CustomerDetailsModel> customerDetailsList = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle draws the hamburger; when its indicator is disabled, the toolbar shows the up
        // arrow instead.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // This listener fires only while the drawer indicator is off, so the up arrow acts as
        // back.
        drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());
        titleView = findViewById(R.id.title_view);
        searchIcon = findViewById(R.id.search_icon);
        tabLayout = findViewById(R.id.tab_layout);
        headerLayout = findViewById(R.id.header_layout);
        dashboardLayout = findViewById(R.id.dashboard_layout);
        inwardedVehicleLayout = findViewById(R.id.inwarded_vehicle_layout);
        jobStatusLayout = findViewById(R.id.job_status_layout);
        searchLayout = findViewById(R.id.search_layout);
        setUpDrawer();
        // Selected and reselected both show the tab, so tapping the current tab shows it again
        // and, for the job status list, reruns its search.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
        // Without a loaded profile, the sign-in fragment replaces the content with the tabs and
        // landing hidden; startDatabaseInit later removes it.
        userProfile = UserProfileLoader.getUserProfile();
        if (userProfile == null) {
            setTabsVisible(false);
            showLanding(false);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new LoginFragment()).commit();
        } else {
            openFromExtras(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one the activity was
        // created with.
        setIntent(intent);
        userProfile = UserProfileLoader.getUserProfile();
        openFromExtras(intent);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Cancel followed by start restarts the countdown from its full duration.
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer.start();
        }
    }

    private void setUpDrawer() {
        // One row per entry of R.array.nav_items, all with the same icon.
        ArrayList<NavPojo> items = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.nav_items);
        for (String title : titles) {
            items.add(new NavPojo(R.drawable.nav_item, title));
        }
        ListView navList = findViewById(R.id.nav_list);
        navList.setAdapter(new NavItemAdapter(this, items));
        navList.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // Positions inside NAV_SCREENS open that screen on NAV_TABS' tab, e.g. position 2
            // opens JOB_QUOTE on tab 2; any later position asks to confirm logout.
            if (position < NAV_SCREENS.length) {
                showScreenType(NAV_SCREENS[position], titles[position], NAV_TABS[position]);
            } else {
                DateUtils.showConfirmDialog(this, getString(R.string.logout), getString(R.string.logout_question),
                        getString(R.string.label_yes), getString(R.string.label_no), (dialog, which) -> confirmLogout(), (dialog, which) -> dialog.dismiss());
            }
        });
    }

    // the drawer's screens in the order of R.array.nav_items, on the tab MainMenuActivity opens them at
    private static final ScreenType[] NAV_SCREENS = {ScreenType.VEHICLE_INWARD, ScreenType.JOB_QUOTE, ScreenType.JOB_QUOTE, ScreenType.JOB_STATUS, ScreenType.ESTIMATE};
    /**
     * Parallel to NAV_SCREENS: entry i is the tab opened for drawer row i, so both arrays must
     * stay the same length.
     */
    private static final int[] NAV_TABS = {1, 1, 2, 0, 2};

    private void openFromExtras(Intent intent) {
        // No screen type in the extras means the landing; a missing tab index means tab 0.
        ScreenType type = (ScreenType) intent.getSerializableExtra(RequestTypes.SCREEN_TYPE_KEY);
        if (type == null) {
            showLanding(true);
        } else {
            showScreenType(type, intent.getStringExtra(RequestTypes.TITLE_KEY), intent.getIntExtra(RequestTypes.TAB_INDEX_KEY, 0));
        }
    }

    /** Opens a screen on the given tab of its tab strip. */
    public void showScreenType(ScreenType type, String title, int tabIndex) {
        // the sign-in sets the profile after it has shown the landing
        userProfile = UserProfileLoader.getUserProfile();
        // Later tab selections resolve their fragment from this field, so it must be set before
        // the tabs are added.
        screenType = type;
        screenTitle = title;
        titleView.setText(title);
        showLanding(false);
        setTabsVisible(true);
        tabLayout.removeAllTabs();
        for (String tab : tabTitles(type)) {
            // Tabs are added unselected so that no tab event fires while the strip is being
            // rebuilt.
            tabLayout.addTab(tabLayout.newTab().setText(tab), false);
        }
        // The index is clamped to the last tab, e.g. 7 on a three-tab strip selects tab 2; with no
        // tabs or a negative index getTabAt gives null and nothing opens.
        TabLayout.Tab tab = tabLayout.getTabAt(Math.min(tabIndex, tabLayout.getTabCount() - 1));
        if (tab != null) {
            // After removeAllTabs no tab is selected, so select() raises onTabSelected, which
            // calls showTab.
            tab.select();
        }
    }

    private String[] tabTitles(ScreenType type) {
        switch (type) {
            case VEHICLE_INWARD:
                return getResources().getStringArray(R.array.tabs_vehicle_inward);
            case JOB_QUOTE:
                return getResources().getStringArray(R.array.tabs_job_quote);
            case JOB_STATUS:
                return getResources().getStringArray(R.array.tabs_job_status);
            default:
                // Every type other than the first three, ESTIMATE included, gets the estimate
                // tabs.
                return getResources().getStringArray(R.array.tabs_estimate);
        }
    }

    // the fragment of each tab of each screen, in the order of its tab titles
    private Fragment tabFragment(ScreenType type, int position) {
        // Rows are indexed by ScreenType ordinal and columns by tab position, so the rows must
        // follow the declaration order of those constants and each row needs at least as many
        // entries as its tab-title array, or the lookup throws.
        Class<?>[][] tabs = {
                {OpenBookingSearchFragment.class, InwardCreateFragment.class, OpenBookingSearchFragment2.class},
                {JobQuotesFragment.class, InwardedVehicleSearchFragment.class, VehicleHistoryFragment.class, JobQuotesSearchFragment.class, InwardedVehicleSearchFragment2.class},
                {JobStatusSearchFragment.class, JobStatusFragment.class},
                {EstimateSearchFragment.class, RenraVexEstimateFragment.class, SearchEstimatesFragment.class}};
        return screen((Class<? extends Fragment>) tabs[type.ordinal()][position]);
    }

    private void showTab(int position) {
        Fragment fragment = tabFragment(screenType, position);
        // showScreen records the back-arrow state in force, and the next line overrides it so that
        // going back to a tab screen shows the hamburger.
        showScreen(fragment, 0);
        // a tab's screen is a top screen: back to it shows the hamburger
        shownBackArrows.put(fragment, false);
        if (fragment instanceof JobStatusSearchFragment) {
            // the job status list opens with every job of the user
            ((JobStatusSearchFragment) fragment).startJobStatusSearch("", "", "", "", "", "", "", "", "", "", "", "false");
        }
    }

    // the screen's fragment already added, else a new one
    private Fragment screen(Class<? extends Fragment> type) {
        // Finds the fragment added under the same tag showScreen uses, so each class has at most
        // one instance in the manager.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        try {
            // newInstance needs an accessible no-argument constructor; when it fails, the error is
            // rethrown unchecked.
            return fragment != null ? fragment : type.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showLanding(boolean shown) {
        isLandingShown = shown;
        int visibility = shown ? View.VISIBLE : View.GONE;
        dashboardLayout.setVisibility(visibility);
        inwardedVehicleLayout.setVisibility(visibility);
        jobStatusLayout.setVisibility(visibility);
        searchLayout.setVisibility(visibility);
        // Each time the landing appears its title resets, the drawer unlocks and the dashboard
        // counts are fetched again; onResponse fills them in.
        if (shown) {
            titleView.setText(R.string.app_name);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            new ServiceRequestTask(RequestType.DASHBOARD_COUNT_EVERYTIME, this, this, this, null).execute(getLoginId());
        }
    }

    /** Shows a screen in the content area, each under its class name, the others kept hidden; back returns to the one before. */
    public void showScreen(Fragment fragment, int sourceType) {
        // A null screen is ignored and the back stack is left unchanged.
        if (fragment == null) {
            return;
        }
        if (!fragment.isAdded()) {
            // added hidden first: the screens load when they are shown (onHiddenChanged)
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment, fragment.getClass().getSimpleName()).hide(fragment).commitNow();
        }
        if (fragment.isHidden()) {
            // the drawer opens on each screen shown; the screens that keep it closed lock it as they show
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other fragment in the manager is hidden, including any the sign-in or earlier
        // screens left behind.
        for (Fragment other : getSupportFragmentManager().getFragments()) {
            // a screen whose show is still pending counts as hidden, so each other screen is hidden
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        transaction.show(fragment).commit();
        // Remove then add moves a revisited screen to the top: showing A over A, B, C gives B, C,
        // A.
        shownScreens.remove(fragment);
        shownScreens.add(fragment);
        // The title and arrow state are saved as they are when the screen is shown, and back
        // restores them.
        shownTitles.put(fragment, titleView.getText().toString());
        shownBackArrows.put(fragment, !drawerToggle.isDrawerIndicatorEnabled());
    }

    public void showBackArrow(boolean shown) {
        // The drawer indicator and the up arrow are switched oppositely; showScreen reads the
        // indicator to save the arrow state.
        drawerToggle.setDrawerIndicatorEnabled(!shown);
        actionBar.setDisplayHomeAsUpEnabled(shown);
        drawerToggle.syncState();
    }

    public void setTabsVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateToolbar(boolean searchShown) {
        searchIcon.setVisibility(searchShown ? View.VISIBLE : View.GONE);
        titleView.setText(screenTitle);
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first; then the back stack pops; only with one or
        // no screen does the activity handle back itself.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (shownScreens.size() > 1) {
            // Every screen in the stack has title and arrow entries, because showScreen always
            // writes all three together.
            shownScreens.remove(shownScreens.size() - 1);
            Fragment previous = shownScreens.get(shownScreens.size() - 1);
            screenTitle = shownTitles.get(previous);
            titleView.setText(screenTitle);
            showBackArrow(shownBackArrows.get(previous));
            // Showing the previous screen again keeps it last in the stack and saves its restored
            // title once more.
            showScreen(previous, 0);
        } else {
            super.onBackPressed();
        }
    }

    /** After the SAP sign-in: loads the master lists into the offline cache, shows the landing and opens the menu over it. */
    public void startDatabaseInit() {
        // The nine list requests below start without waiting; the progress dialog closes and the
        // landing appears before any of them answers.
        isSyncInProgress = true;
        String loginId = new CredentialStore().getUsername();
        RequestType[] lists = {RequestType.JOB_TYPE, RequestType.PARTS_LOV, RequestType.COLOR_SET, RequestType.CUSTOMERVOICESEARCH, RequestType.CATEGORY_SET,
                RequestType.FLOOR_SUPERVISOR, RequestType.CUSTOMER_ADVISOR, RequestType.TECHNICAL_ADVISOR, RequestType.CUSTOMER_DETAILS};
        for (RequestType type : lists) {
            new ServiceRequestTask(type, this, this, this, null).execute(loginId);
        }
        startService(new Intent(this, LogoutService.class));
        AppUtils.dismissProgressDialog();
        // Removes the fragment in the content frame, which here is the sign-in screen placed by
        // onCreate.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.content_frame)).commit();
        showLanding(true);
        startActivity(new Intent(this, MainMenuActivity.class));
    }

    /** Logs out: back to the PIN screen. */
    public void confirmLogout() {
        // The countdown is stopped first so it cannot fire after the user has logged out.
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        stopService(new Intent(this, LogoutService.class));
        // Both the loader's copy and this class's copy of the profile are cleared, so a later
        // onCreate shows the sign-in again.
        UserProfileLoader.userProfile = null;
        userProfile = null;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    public void refreshEstimates() {
        // Before any screen type has been chosen there is no tab to reload, so nothing happens.
        if (screenType != null) {
            // Rebuilds the fragment of the selected tab; for the job status tab this also reruns
            // its full search.
            showTab(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void onResponse(Object result, RequestType type) {
        // Only dashboard counts are shown; other results reach this callback with no effect.
        if (result instanceof DashboardCountModel) {
            DashboardCountModel counts = (DashboardCountModel) result;
            ((TextView) findViewById(R.id.dashboard_counts)).setText(getString(R.string.dashboard_counts,
                    counts.getOpenbookings(), counts.getInwarded(), counts.getJobquotes(), counts.getEstimates()));
        }
    }

    @Override
    public void onError(String message, int code) {
        DateUtils.showToast(this, message);
    }

    @Override
    public void onDataReceived(ArrayList list) {
        // Replaces the list with the one received, without checking its element type.
        customerDetailsList = list;
    }

    @Override
    public void onBookingClick(OpenBookingModel booking) {
        openBooking = booking;
    }

    public String getZdigt() {
        // This getter and the two below need a loaded profile and fail with a null pointer
        // exception otherwise.
        return userProfile.getZdigt();
    }

    public String getLand() {
        return userProfile.getLand();
    }

    public String getLoginId() {
        // Before the profile loads, the stored sign-in username serves as the login id.
        return userProfile == null ? new CredentialStore().getUsername() : userProfile.getiLoginId();
    }

    // [0] the user's role ("SA"/"TA"), [1] the user's advisor number
    public String[] getUserRole() {
        return new String[]{userProfile.getRole(), userProfile.getPernr()};
    }

    public InwardedVechicleGroup getSelectedInwardGroup() {
        return selectedInwardGroup;
    }

    public void setSelectedInwardGroup(InwardedVechicleGroup group) {
        selectedInwardGroup = group;
    }

    // the inward screen's and the EVIR screen's name for the selected inward group
    public InwardedVechicleGroup getInwardedVehicleGroup() {
        return selectedInwardGroup;
    }

    public void showInwardedVehicleGroup(InwardedVechicleGroup group) {
        selectedInwardGroup = group;
    }

    public OpenBookingModel getOpenBooking() {
        return openBooking;
    }

    public void setOpenBooking(OpenBookingModel booking) {
        openBooking = booking;
    }

    public ArrayList<JobTypeLov> getJobTypes() {
        return jobTypes;
    }

    /**
     * This setter and the other raw-list setters replace the list by reference, with element types
     * unchecked.
     */
    public void setJobTypeList(ArrayList list) {
        jobTypes = list;
    }

    public ArrayList<PartsLOv> getPartsList() {
        return partsList;
    }

    public void setPartsList(ArrayList list) {
        partsList = list;
    }

    public ArrayList<ColorSetModel> getColorSetList() {
        return colorSetList;
    }

    public void setColorSetList(ArrayList list) {
        colorSetList = list;
    }

    public ArrayList<CustomerVoiceModel> getCustomerVoices() {
        return customerVoices;
    }

    public void setCustomerVoiceList(ArrayList list) {
        customerVoices = list;
    }

    public ArrayList<CategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList list) {
        categoryList = list;
    }

    public ArrayList<FloorSupervisorModel> getFloorSupervisors() {
        return floorSupervisors;
    }

    public void setFloorSupervisorList(ArrayList list) {
        floorSupervisors = list;
    }

    public ArrayList<CustomerAdvisorModel> getCustomerAdvisors() {
        return customerAdvisors;
    }

    public void setCustomerAdvisorList(ArrayList list) {
        customerAdvisors = list;
    }

    public ArrayList<TechnicalAdvisorModel> getTechnicalAdvisors() {
        return technicalAdvisors;
    }

    public void setTechnicalAdvisorList(ArrayList list) {
        technicalAdvisors = list;
    }

    public ArrayList<CustomerDetailsModel> getCustomerDetailsList() {
        return customerDetailsList;
    }
}
