/*
 * Runs the main tabbed screen: a pager that cannot be swiped, so the page changes only through the
 * tab buttons, and selectTab restyles the icons, indicators and glows to match. onCreate binds
 * every view, wires the click listeners and the pager, and reads remote-config switches. It then
 * starts several flows: battery levels that show or dismiss a blocking dialog, a one-time profile
 * fetch, a latest-version check that can prompt an update, and a logout flag that closes the
 * screen after a delay. The view models and the notification indicator live in static fields that
 * other classes share. onCreate must therefore run before onResume, onBackPressed or the static
 * getters. onResume reloads the profile, re-registers a shutdown receiver and refreshes presence,
 * and onDestroy undoes the receiver and the static indicator.
 */
package com.evdera.games.xhome;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evdera.games.commonresources.customUI.NonScrollableViewPager;
import com.github.florent37.shapeofview.shapes.CircleView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellabex.abouttodie.R;

import app.media.SharedState;
import app.chat.model.BatteryInfo;
import app.chat.firebase.FirebaseRepository;
import app.chat.firebase.EmitterErrorListener;
import app.chat.firebase.FollowingsListListener;
import app.chat.firebase.EmitErrorFailureListener;
import app.chat.firebase.LatestVersionListener;
import app.chat.firebase.UserRepository;
import app.comments.AppDialogManager;
import app.comments.BatteryStatus;
import app.comments.CallbackClickListener;
import app.comments.SessionPrefs;
import app.comments.ShutdownReceiver;
import app.home.handlers.HomeExitTask;
import app.home.handlers.HomeViewModel;
import app.home.handlers.KeyboardVisibilityListener;
import app.home.handlers.OptionsClickListener;
import app.home.handlers.ProfileErrorLogger;
import app.home.handlers.ProfileUpdateConsumer;
import app.home.handlers.StringLiveDataConsumer;
import app.home.handlers.TabChangeListener;
import app.home.handlers.ThrowableLogger;
import app.home.UpdateAppDialogCallback;
import app.home.handlers.UpgradePromptHandler;
import app.main.pager.MainPagerAdapter;
import app.chat.send.ChatViewModel;
import app.myprofile.CrashLogConsumer;
import app.myprofile.PostListConsumer;
import app.myprofile.MyProfileViewModel;
import listeners.HomeTabClickListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import com.github.pwittchen.rxbattery.library.RxBattery;
import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Every view field is assigned in onCreate and read behind a null check that throws Kotlin's
 * UninitializedPropertyAccessException, so any code that touches a view before onCreate fails at
 * once with the property named, rather than with a NullPointerException later on.
 */
public final class Home extends AppCompatActivity {
    /**
     * Static, so it outlives any single Home. onCreate creates it only when it is null, so a later
     * Home keeps reusing the instance obtained from the first Home's ViewModelProvider. onResume
     * reads it with a not-null check, so it must be set by then.
     */
    public static MyProfileViewModel profileViewModel;
    public static ChatViewModel chatListViewModel;
    /**
     * Reassigned in every onCreate to that Home's own HomeViewModel. getHomeViewModel,
     * onBackPressed and onResume all throw if it is read before any Home has reached that point of
     * onCreate.
     */
    public static HomeViewModel homeViewModel;
    /**
     * Static handle on the current Home's new-notification dot, so code outside this Activity can
     * reach it. onDestroy clears it only while it still points at the destroyed Home's own view.
     */
    public static CircleView notificationIndicator;
    /**
     * Set in onCreate from the TabsContainer layout; tabContainer below is then pointed at the
     * same LinearLayout, so the two fields always refer to one view.
     */
    public LinearLayout tabsContainer;
    public LinearLayout tabContainer;
    public FrameLayout tabDiscoverPeople;
    public FrameLayout tabPersonalChats;
    public FrameLayout tabGlobalChats;
    public FrameLayout tabNotifications;
    public FrameLayout tabProfile;
    /**
     * The tab pages live here. Swiping is turned off in onCreate, so only code that calls
     * setCurrentItem moves between pages, such as onBackPressed or the listeners set on the tabs.
     */
    public NonScrollableViewPager homeViewPager;
    public ImageView tabDiscoverPeopleIcon;
    public ImageView tabPersonalChatsIcon;
    public ImageView tabGlobalChatsIcon;
    public ImageView tabNotificationsIcon;
    public ImageView tabProfileIcon;
    public TextView selectedTabTitle;
    /**
     * Built in onCreate from the support FragmentManager and handed to homeViewPager; it supplies
     * the fragments for the tab pages.
     */
    public MainPagerAdapter homeAdapter;
    public ImageView tabDiscoverPeopleIndicator;
    public ImageView tabPersonalChatsIndicator;
    public ImageView tabGlobalChatsIndicator;
    public ImageView tabNotificationsIndicator;
    public ImageView tabProfileIndicator;
    public ImageView tabDiscoverPeopleIndicatorGlow;
    public ImageView tabPersonalChatsIndicatorGlow;
    public ImageView tabGlobalChatsIndicatorGlow;
    public ImageView tabNotificationsIndicatorGlow;
    public ImageView tabProfileIndicatorGlow;
    /**
     * Tapped, it reports index 5 to HomeTabClickListener. onCreate shows or hides it from the
     * show_upgrade_button remote-config flag.
     */
    public CardView upgradeButton;
    public ImageView appOptionsButton;

    /**
     * Built on the application context in onCreate. It persists the usableBatteryLimit read from
     * remote config so that other code can read the same value from preferences.
     */
    public SessionPrefs sharedPrefHelper;
    public BatteryStatus batteryHelper;
    /**
     * Created anew on each onResume. The field keeps the current instance so the next onResume and
     * onDestroy can unregister exactly the receiver that is registered.
     */
    public ShutdownReceiver shutdownReceiver;

    /**
     * Static accessor for the shared HomeViewModel. It throws
     * UninitializedPropertyAccessException, naming viewModelHome, when no Home has yet assigned
     * the field in onCreate.
     */
    public static final HomeViewModel getHomeViewModel() {
        HomeViewModel viewModel = homeViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }
        return viewModel;
    }

    /**
     * Battery level at or below which the blocking dialog is dismissed, and above which it is
     * shown. The 10 is only the starting value: onCreate overwrites it from remote config before
     * the battery observer can read it.
     */
    public long usableBatteryLimit = 10L;
    /**
     * Obtained in onCreate with the defaults from R.xml.remote_config_defaults. The battery
     * observer reads it again on each battery update, so it must be set before that observer is
     * registered.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * One AppDialogManager per Home. Its dialog field holds whichever blocking dialog is up; the
     * battery observer tests it for null to avoid building a second dialog and clears it after a
     * dismiss.
     */
    public AppDialogManager dialogHelper;
    /**
     * Copy of the show_upgrade_button flag taken in onCreate. It only decides the upgrade button's
     * visibility; the battery dialog re-reads the flag from remoteConfig each time.
     */
    public boolean showUpgradeButton;

    /**
     * Back on page 2 (Global Chat) falls through to the default handling. From any other page it
     * returns to page 2 instead. Example: on page 4, one back press moves to page 2 with the tab
     * restyled and the title set, and a second press reaches super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        NonScrollableViewPager pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        if (pager.getCurrentItem() == 2) {
            super.onBackPressed();
        } else {
            HomeViewModel viewModel = homeViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
            }

            // Presence is refreshed before the switch, the same call onResume makes, so the user's
            // state is updated whenever Home regains its main page.
            viewModel.updatePresence();
            pager = this.homeViewPager;
            if (pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
            }

            // The false jumps without a scroll animation. The pager position and the tab styling
            // are set by separate calls, so both setCurrentItem and selectTab(2) are needed to
            // keep them in step.
            pager.setCurrentItem(2, false);
            this.selectTab(2);
            TextView title = this.selectedTabTitle;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedTabTitle");
            }

            // The title is set here as a literal string rather than taken from the pager, so it
            // must match whatever the tab listeners write for page 2.
            title.setText("Global Chat");
            // Clears the shared busy flag whenever back returns to Global Chat. Other classes that
            // check SharedState.busy see the user as no longer occupied.
            SharedState.busy = false;
        }

    }

    /**
     * The order of steps matters. Views are bound first because the listeners and the pager use
     * them. The view model is stored before the flows that read it. dialogHelper and remoteConfig
     * are set before the battery observer that uses both is registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);
        View foundView = this.findViewById(R.id.TabsContainer);
        // Throws a NullPointerException naming the call when activity_home lacks the id, so a
        // renamed or missing view fails here rather than at first use. Every lookup below follows
        // the same pattern.
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.TabsContainer)");
        this.tabsContainer = (LinearLayout) foundView;
        // Both container fields now share one view, so code may use either name.
        this.tabContainer = this.tabsContainer;
        foundView = this.findViewById(R.id.Tab_Discovery);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Discovery)");
        this.tabDiscoverPeople = (FrameLayout) foundView;
        foundView = this.findViewById(R.id.Tab_PersonalChats);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_PersonalChats)");
        this.tabPersonalChats = (FrameLayout) foundView;
        foundView = this.findViewById(R.id.Tab_GlobalChats);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_GlobalChats)");
        this.tabGlobalChats = (FrameLayout) foundView;
        foundView = this.findViewById(R.id.Tab_Notifications);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Notifications)");
        this.tabNotifications = (FrameLayout) foundView;
        foundView = this.findViewById(R.id.Tab_Profile);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Profile)");
        this.tabProfile = (FrameLayout) foundView;
        foundView = this.findViewById(R.id.Tab_Discovery_Icon);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Discovery_Icon)");
        this.tabDiscoverPeopleIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_PersonalChats_Icon);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_PersonalChats_Icon)");
        this.tabPersonalChatsIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_GlobalChats_Icon);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_GlobalChats_Icon)");
        this.tabGlobalChatsIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Notifications_Icon);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Notifications_Icon)");
        this.tabNotificationsIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Profile_Icon);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Profile_Icon)");
        this.tabProfileIcon = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Discovery_Indicator);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Discovery_Indicator)");
        this.tabDiscoverPeopleIndicator = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_PersonalChats_Indicator);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_PersonalChats_Indicator)");
        this.tabPersonalChatsIndicator = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_GlobalChats_Indicator);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_GlobalChats_Indicator)");
        this.tabGlobalChatsIndicator = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Notifications_Indicator);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Notifications_Indicator)");
        this.tabNotificationsIndicator = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Profile_Indicator);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Profile_Indicator)");
        this.tabProfileIndicator = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Discovery_Indicator_Glow);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Discovery_Indicator_Glow)");
        this.tabDiscoverPeopleIndicatorGlow = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_PersonalChats_Indicator_Glow);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Pe\u2026onalChats_Indicator_Glow)");
        this.tabPersonalChatsIndicatorGlow = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_GlobalChats_Indicator_Glow);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_GlobalChats_Indicator_Glow)");
        this.tabGlobalChatsIndicatorGlow = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Notifications_Indicator_Glow);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_No\u2026fications_Indicator_Glow)");
        this.tabNotificationsIndicatorGlow = (ImageView) foundView;
        foundView = this.findViewById(R.id.Tab_Profile_Indicator_Glow);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.Tab_Profile_Indicator_Glow)");
        this.tabProfileIndicatorGlow = (ImageView) foundView;
        foundView = this.findViewById(R.id.newNotificationIndicator);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.newNotificationIndicator)");
        // Stored in the static field rather than an instance field, so the dot is reachable
        // without a Home reference until onDestroy clears it.
        notificationIndicator = (CircleView) foundView;
        foundView = this.findViewById(R.id.HomeViewPager);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.HomeViewPager)");
        this.homeViewPager = (NonScrollableViewPager) foundView;
        foundView = this.findViewById(R.id.SelectedPageTitle);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.SelectedPageTitle)");
        this.selectedTabTitle = (TextView) foundView;
        foundView = this.findViewById(R.id.UPGRADE_BUTTON);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.UPGRADE_BUTTON)");
        this.upgradeButton = (CardView) foundView;
        foundView = this.findViewById(R.id.app_options_button);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(R.id.app_options_button)");
        this.appOptionsButton = (ImageView) foundView;
        FrameLayout tabLayout = this.tabDiscoverPeople;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeople");
        }

        // Each tab passes its page index to HomeTabClickListener together with this Home: 0
        // discovery, 1 personal chats, 2 global chats, 3 notifications, 4 profile. onBackPressed
        // and selectTab use the same numbering.
        tabLayout.setOnClickListener(new HomeTabClickListener(0, this));
        tabLayout = this.tabPersonalChats;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChats");
        }

        tabLayout.setOnClickListener(new HomeTabClickListener(1, this));
        tabLayout = this.tabGlobalChats;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChats");
        }

        tabLayout.setOnClickListener(new HomeTabClickListener(2, this));
        tabLayout = this.tabNotifications;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabNotifications");
        }

        tabLayout.setOnClickListener(new HomeTabClickListener(3, this));
        tabLayout = this.tabProfile;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabProfile");
        }

        tabLayout.setOnClickListener(new HomeTabClickListener(4, this));
        tabLayout = this.upgradeButton;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("UPGRADE_BUTTON");
        }

        // The upgrade CardView reuses the FrameLayout variable because CardView extends
        // FrameLayout. Its index 5 lies past the last tab, and selectTab leaves every view
        // unchanged for a 5.
        tabLayout.setOnClickListener(new HomeTabClickListener(5, this));
        ImageView optionsButton = this.appOptionsButton;
        if (optionsButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("APP_OPTIONS_BUTTON");
        }

        // The options button gets its own listener type instead of a tab index, since it does not
        // map to a pager page.
        optionsButton.setOnClickListener(new OptionsClickListener(this));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments get setUserVisibleHint calls as pages
        // change, instead of having off-screen pages held back in their lifecycle.
        this.homeAdapter = new MainPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        NonScrollableViewPager pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // destroy and rebuild their fragments.
        pager.setOffscreenPageLimit(5);
        pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        // Turns off swipe paging, so a drag cannot move the pager without the tab styling and
        // title being updated through the tab listeners.
        pager.setPagingEnabled(false);
        pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        MainPagerAdapter adapter = this.homeAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
        }

        pager.setAdapter(adapter);
        pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        // Opens on page 2 without animation, matching the page onBackPressed treats as home.
        pager.setCurrentItem(2, false);
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // A global layout listener on the decor view runs after each layout pass of the window,
        // for example when the soft keyboard resizes it, so KeyboardVisibilityListener can react
        // to keyboard changes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        // Registered after the adapter and first page are set, so the initial setCurrentItem(2)
        // above happens before TabChangeListener is attached.
        pager.addOnPageChangeListener(new TabChangeListener(this));
        // ViewModelProviders.of(this) scopes the model to this Activity's ViewModelStore. A Home
        // recreated after a configuration change gets the same instance back, and its disposables
        // and LiveData survive that change.
        HomeViewModel createdViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(createdViewModel, "ViewModelProviders.of(th\u2026omeViewModel::class.java)");
        // Stored in the static field that getHomeViewModel and the rest of this class read.
        homeViewModel = createdViewModel;
        SharedState.enabled = true;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The helpers take the application context, so they hold no reference to this Activity.
        this.sharedPrefHelper = new SessionPrefs(applicationContext);
        // AppDialogManager takes the Activity itself, because the dialogs it builds need an
        // Activity window.
        this.dialogHelper = new AppDialogManager(this);
        Context batteryContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(batteryContext, "applicationContext");
        this.batteryHelper = new BatteryStatus(batteryContext);
        (this.remoteConfig = com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE)).setDefaultsAsync(R.xml.remote_config_defaults);
        FirebaseRemoteConfig config = this.remoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        this.showUpgradeButton = config.getBoolean("show_upgrade_button");
        config = this.remoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        long batteryLimit;
        // The long from remote config is narrowed to int both for the field's later use and for
        // the stored preference. Example: 15 stays 15, while a value outside the int range would
        // wrap.
        this.usableBatteryLimit = batteryLimit = config.getLong("usableBatteryLimit");
        SessionPrefs prefs = this.sharedPrefHelper;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        }

        // Called before prefs.editor is used.
        prefs.ensurePrefs();
        // commit writes synchronously, so the value is on disk before onCreate goes on.
        prefs.editor.putInt("usableBatteryLimit", (int) batteryLimit).commit();
        // setVisibility(0) is View.VISIBLE and 8 is View.GONE, so with the flag off the upgrade
        // button takes no space in the layout.
        if (this.showUpgradeButton) {
            tabLayout = this.upgradeButton;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("UPGRADE_BUTTON");
            }

            tabLayout.setVisibility(0);
        } else {
            tabLayout = this.upgradeButton;
            if (tabLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("UPGRADE_BUTTON");
            }

            tabLayout.setVisibility(8);
        }

        AppDialogManager dialogManager = this.dialogHelper;
        if (dialogManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        }

        Lifecycle lifecycle = this.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Hands the Activity lifecycle to the dialog manager before any dialog is shown.
        dialogManager.registerLifecycle(lifecycle);

        // Battery updates: created on the io side, delivered on the main thread
        HomeViewModel batteryViewModel = homeViewModel;
        if (batteryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }

        // The subscription is added to the view model's CompositeDisposable, so it is tied to the
        // view model rather than to this Activity instance.
        CompositeDisposable batteryDisposables = batteryViewModel.disposables;
        Application application = batteryViewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        Intrinsics.checkParameterIsNotNull(application, "context");
        // Uses the view model's Application rather than this Activity, so the battery stream holds
        // no reference to a Home that may be destroyed.
        Flowable batteryFlowable = RxBattery.observe(application);
        Intrinsics.checkExpressionValueIsNotNull(batteryFlowable, "Flowable.create<BatteryS\u2026isterReceiver(receiver) }");
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        // Follows Flowable.subscribeOn's own default: when the source is a FlowableCreate,
        // downstream requests are also scheduled on the io worker; for any other source they are
        // made directly from the requesting thread.
        boolean nonScheduledRequests = !((Object) batteryFlowable instanceof FlowableCreate);
        // Subscription, and with it the work of starting the battery source, runs on an io thread
        // instead of the main thread.
        FlowableSubscribeOn subscribedOn = new FlowableSubscribeOn<>(batteryFlowable, subscribeScheduler, nonScheduledRequests);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Same check that observeOn makes. RxJava 2 takes this size from the rx2.buffer-size
        // system property, 128 when unset, and it bounds the queue between the io and main
        // threads.
        int bufferSize = Flowable.bufferSize();
        if (bufferSize <= 0) {
            String message = "bufferSize > 0 required but it was " + bufferSize;
            throw new IllegalArgumentException(message);
        }
        // Items are handed to the main thread for the LiveData update. delayError is false, so an
        // error is delivered at once instead of after the items already queued.
        Flowable observedOn = new FlowableObserveOn<>(subscribedOn, mainThread, false, bufferSize);
        // RequestMax asks upstream for an unbounded number of items. Each battery item goes to
        // ProfileUpdateConsumer with the view model, and errors go to ProfileErrorLogger.
        LambdaSubscriber batterySubscriber = new LambdaSubscriber<>(new ProfileUpdateConsumer<>(batteryViewModel), ProfileErrorLogger.instance, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        // Subscribing here starts the battery updates. The subscriber is also the Disposable that
        // is added to the view model's disposables below.
        observedOn.subscribe(batterySubscriber);
        Intrinsics.checkNotNullExpressionValue(batterySubscriber, "RxBattery\n              \u2026      }\n                )");
        batteryDisposables.add(batterySubscriber);
        HomeViewModel presenceViewModel = homeViewModel;
        if (presenceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }

        // Observed with this Activity as LifecycleOwner, so LiveData only delivers while Home is
        // at least started and removes the observer when Home is destroyed.
        presenceViewModel.presenceLiveData.observe(this, new UpgradeHost() {
            @Override
            public void onChanged(Object it) {
                // The presence LiveData carries BatteryInfo objects here; a value of any other
                // type would throw ClassCastException on this cast.
                BatteryInfo batteryStatus = (BatteryInfo) it;
                Home home = Home.this;
                BatteryStatus helper = home.batteryHelper;
                Window dialogWindow = null;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("batteryHelper");
                }

                // The long limit is narrowed to int for the comparison with the reported battery
                // level.
                int limit = (int) home.usableBatteryLimit;
                // Example with a limit of 10: at level 10 or 5, any open dialog is dismissed and
                // cleared; at level 11 or 80, the blocking dialog is shown if it is not already
                // up.
                if (batteryStatus.batteryState.getLevel() <= limit) {
                    AppDialogManager manager = Home.getDialogHelper(home);
                    // Any exception from dismiss is swallowed so that a dialog whose window is
                    // already gone does not crash the observer. The field is cleared only when
                    // dismiss completes without an exception.
                    try {
                        Dialog dialog = manager.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        manager.dialog = null;
                    } catch (Exception ignored) {
                    }
                } else {
                    FirebaseRemoteConfig homeConfig = home.remoteConfig;
                    if (homeConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                    }

                    // The flag is read again from remoteConfig on each update rather than from the
                    // field set in onCreate, so the dialog follows the value active when it is
                    // built.
                    boolean showUpgradeButton = homeConfig.getBoolean("show_upgrade_button");
                    AppDialogManager manager = Home.getDialogHelper(Home.this);
                    // Passing the observer itself (an UpgradeHost) lets UpgradePromptHandler reach
                    // Home through its home field.
                    UpgradePromptHandler clickListener = new UpgradePromptHandler(this);
                    Intrinsics.checkNotNullParameter(clickListener, "clickListener");
                    // Only one dialog at a time. Example: levels 50 then 49, both above the limit,
                    // build and show the dialog once; after a drop to the limit clears the field,
                    // the next rise builds a new one.
                    if (manager.dialog == null) {
                        Activity activity = manager.activity;
                        Intrinsics.checkNotNull(activity);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        Activity inflaterActivity = manager.activity;
                        Intrinsics.checkNotNull(inflaterActivity);
                        // Inflated with a null root because the AlertDialog, not this Activity,
                        // becomes the view's parent.
                        View dialogView = inflaterActivity.getLayoutInflater()
                                .inflate(R.layout.dialog_cannot_use_the_app, null);
                        builder.setView(dialogView);
                        LinearLayout upgradePanel = (LinearLayout) dialogView.findViewById(R.id.UpgradePanel);
                        FrameLayout upgradePanelButton = (FrameLayout) dialogView.findViewById(R.id.button_UPGRADE);
                        Intrinsics.checkNotNullExpressionValue(upgradePanel, "upgradePanel");
                        // With the flag on, the upgrade panel shows and its button forwards to
                        // UpgradePromptHandler. With the flag off, the panel is GONE and no click
                        // listener is set.
                        if (showUpgradeButton) {
                            upgradePanel.setVisibility(0);
                            upgradePanelButton.setOnClickListener(new CallbackClickListener(clickListener));
                        } else {
                            upgradePanel.setVisibility(8);
                        }
                        (manager.dialog = builder.create()).requestWindowFeature(1);
                        Dialog dialog = manager.dialog;
                        Window backgroundWindow;
                        if (dialog != null) {
                            backgroundWindow = dialog.getWindow();
                        } else {
                            backgroundWindow = null;
                        }
                        Intrinsics.checkNotNull(backgroundWindow);
                        // A ColorDrawable of 0 is fully transparent, so only the inflated layout
                        // is drawn and none of the default dialog frame.
                        backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
                        Dialog dimDialog = manager.dialog;
                        if (dimDialog != null) {
                            dialogWindow = dimDialog.getWindow();
                        }
                        Intrinsics.checkNotNull(dialogWindow);
                        // Dims the screen behind the dialog at 0.8 on the 0 to 1 scale.
                        dialogWindow.setDimAmount(0.8F);
                        Dialog touchDialog = manager.dialog;
                        if (touchDialog != null) {
                            // Neither a touch outside nor back closes the dialog, so in the shown
                            // code it is dismissed only when the battery observer sees the level
                            // at or below the limit.
                            touchDialog.setCanceledOnTouchOutside(false);
                        }
                        Dialog cancelDialog = manager.dialog;
                        if (cancelDialog != null) {
                            cancelDialog.setCancelable(false);
                        }
                        Dialog shownDialog = manager.dialog;
                        if (shownDialog != null) {
                            shownDialog.show();
                        }
                    }
                }
            }
        });
        // The static profile model is created only when absent, so a later Home keeps the instance
        // from the first one.
        if (profileViewModel == null) {
            profileViewModel = ViewModelProviders.of(this).get(MyProfileViewModel.class);
        }

        MyProfileViewModel profileVm = profileViewModel;
        Intrinsics.checkNotNull(profileVm);
        // firstLoad guards the one-time fetch of the user's own document; FollowingsListObserver
        // clears it after the first followings list.
        if (profileVm.firstLoad) {
            // The repository is captured before the lambda, which then runs as soon as it is
            // subscribed.
            UserRepository profileRepository = profileVm.profileRepository;
            ConsumerSingleObserver followingsObserver = new ConsumerSingleObserver<>(new PostListConsumer<>(profileVm), CrashLogConsumer.INSTANCE);
            // SingleCreate runs this lambda on the subscribing thread, here the main thread. It
            // turns any exception thrown inside, such as the not-null check failing with no
            // signed-in user, into an onError that reaches CrashLogConsumer.
            new SingleCreate<>(emitter -> {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                FirebaseAuth auth = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
                FirebaseUser currentUser = auth.getCurrentUser();
                Intrinsics.checkNotNull(currentUser);
                Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
                String uid = currentUser.getUid();
                Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
                // Reads the document users/{uid} for the signed-in user. The get is asynchronous;
                // FollowingsListListener delivers its result to the emitter later.
                Task<DocumentSnapshot> followingsTask = UserRepository.getFirestore(profileRepository).collection("users").document(uid).get();
                // TaskExecutors.MAIN_THREAD makes the success and failure callbacks run on the
                // main thread, so PostListConsumer updates the view model there.
                followingsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FollowingsListListener(emitter));
                followingsTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new EmitterErrorListener(emitter));
            }).subscribe(followingsObserver);
            Intrinsics.checkNotNullExpressionValue(followingsObserver, "profileRepository.getMyF\u2026      }\n                )");
            // The observer is the Disposable and is kept in the profile view model, so the pending
            // fetch is tied to that model.
            profileVm.disposables.add(followingsObserver);
        }

        MyProfileViewModel postsViewModel = profileViewModel;
        Intrinsics.checkNotNull(postsViewModel);
        // Runs on every onCreate, unlike the firstLoad-guarded fetch above.
        postsViewModel.loadPosts();
        MyProfileViewModel firstLoadViewModel = profileViewModel;
        Intrinsics.checkNotNull(firstLoadViewModel);
        // Checked again because the fetch above is asynchronous: on a first load the flag is still
        // true here, so these two observers are attached only while the first load is pending.
        if (firstLoadViewModel.firstLoad) {
            MyProfileViewModel postIdsViewModel = profileViewModel;
            Intrinsics.checkNotNull(postIdsViewModel);
            // The observers are shared singletons bound to this Activity as LifecycleOwner, so
            // LiveData detaches them when this Home is destroyed.
            postIdsViewModel.postIdsLiveData.observe(this, FollowingsListObserver.INSTANCE);
            MyProfileViewModel listsViewModel = profileViewModel;
            Intrinsics.checkNotNull(listsViewModel);
            listsViewModel.postsLiveData.observe(this, MyPostsListObserver.INSTANCE);
        }

        HomeViewModel versionViewModel = homeViewModel;
        if (versionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }

        // Same Single pattern as the profile fetch, but the result flows through
        // StringLiveDataConsumer into messageLiveData, which the observer below compares with the
        // installed version.
        CompositeDisposable versionDisposables = versionViewModel.disposables;
        FirebaseRepository appRepository = versionViewModel.appRepository;
        ConsumerSingleObserver versionObserver = new ConsumerSingleObserver<>(new StringLiveDataConsumer<>(versionViewModel), ThrowableLogger.instance);
        new SingleCreate<>(emitter -> {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            // The Firestore instance is created on first use and then kept on the repository for
            // later calls.
            if (appRepository.firestore == null) {
                appRepository.firestore = FirebaseFirestore.getInstance();
            }
            FirebaseFirestore versionFirestore = appRepository.firestore;
            Intrinsics.checkNotNull(versionFirestore);
            // Reads the fixed document miscs/AppInformation. LatestVersionListener emits its
            // latest-version string, and failures go to ThrowableLogger through the emitter.
            Task<DocumentSnapshot> versionTask = versionFirestore.collection("miscs").document("AppInformation").get();
            versionTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LatestVersionListener(emitter));
            versionTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new EmitErrorFailureListener(emitter));
        }).subscribe(versionObserver);
        Intrinsics.checkNotNullExpressionValue(versionObserver, "appRepository.getLatestV\u2026          }\n            )");
        versionDisposables.add(versionObserver);
        HomeViewModel latestVersionViewModel = homeViewModel;
        if (latestVersionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }

        // Runs each time messageLiveData changes while Home is started, so the check may show the
        // update dialog more than once in a session.
        latestVersionViewModel.messageLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object it) {
                String latestVersion = (String) it;

                try {
                    Context context = Home.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    PackageManager packageManager = context.getPackageManager();
                    context = Home.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    // Flag 0 requests no extra package details; only versionName is used. A
                    // NameNotFoundException from this lookup lands in the catch below.
                    PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    String currentVersion = pInfo.versionName;
                    // Logs both versions at error level under the tag dd on every check, including
                    // when they match.
                    Log.e("dd", "Current Version : " + currentVersion + " | Latest Version : " + latestVersion);
                    // Intrinsics.areEqual is a null-safe equals, so any difference prompts an
                    // update. Example: installed 1.2 against a latest of 1.3 shows the dialog, and
                    // so would 1.4 against 1.3; a null latest value against a set versionName also
                    // counts as different.
                    if (!Intrinsics.areEqual(currentVersion, latestVersion)) {
                        Home.getDialogHelper(Home.this).showUpdateAppDialog(new UpdateAppDialogCallback(Home.this));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
        HomeViewModel logoutViewModel = homeViewModel;
        if (logoutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }

        // Same pattern as the battery observer: the anonymous ExitHost is the object handed on to
        // HomeExitTask.
        logoutViewModel.flagLiveData.observe(this, new ExitHost() {
            @Override
            public void onChanged(Object it) {
                Boolean loggedOut = (Boolean) it;
                // Throws if a null Boolean is posted. The unboxing in the if below relies on this
                // check.
                Intrinsics.checkNotNullExpressionValue(loggedOut, "successfullyLoggedOutOrNot");
                // When true, HomeExitTask is posted on the main looper to run 2000 ms later. It
                // receives this observer and reaches Home through its home field.
                if (loggedOut) {
                    (new Handler(Looper.getMainLooper())).postDelayed(new HomeExitTask(this), 2000L);
                }

            }
        });
    }

    /**
     * Each resume refreshes the profile, swaps the shutdown receiver, applies a pending switch to
     * the profile tab and updates presence. profileViewModel must already have been set by
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyProfileViewModel viewModel = profileViewModel;
        Intrinsics.checkNotNull(viewModel);
        // Runs on every resume, so the profile is reloaded after returning from any other screen.
        viewModel.loadProfile();
        // Checks only that this is not null.
        Intrinsics.checkNotNullParameter(this, "activity");
        // Matches only the system shutdown broadcast.
        IntentFilter filter = new IntentFilter("android.intent.action.ACTION_SHUTDOWN");
        // It replaces the one of the last resume, which stays registered while Home is paused.
        if (this.shutdownReceiver != null) this.unregisterReceiver(this.shutdownReceiver);
        // The new receiver is stored before it is registered, so a later onResume or onDestroy
        // unregisters this same instance.
        this.registerReceiver(this.shutdownReceiver = new ShutdownReceiver(), filter);
        // A set silent flag is consumed once: the profile tab is clicked and the flag cleared, so
        // the next resume stays on whatever page is showing.
        if (SharedState.silent) {
            FrameLayout profileTab = this.tabProfile;
            if (profileTab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabProfile");
            }

            // performClick runs the profile tab's HomeTabClickListener exactly as a tap would, so
            // the page and styling change through the normal tab path.
            profileTab.performClick();
            SharedState.silent = false;
        }

        HomeViewModel homeVm = homeViewModel;
        if (homeVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelHome");
        }

        // Presence is updated on every resume.
        homeVm.updatePresence();
    }

    /**
     * Undoes what this Home registered. The ViewModel-held streams are not touched here, because
     * those models are kept beyond one Activity instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null only if Home never resumed, in which case there is nothing to
        // unregister.
        if (this.shutdownReceiver != null) this.unregisterReceiver(this.shutdownReceiver);
        // The static indicator would keep this destroyed Home's views; a newer Home keeps its own.
        if (notificationIndicator == this.findViewById(R.id.newNotificationIndicator)) notificationIndicator = null;
    }


    /**
     * Static accessor used by the anonymous observers. It throws
     * UninitializedPropertyAccessException if dialogHelper is read before onCreate has set it.
     */
    public static final AppDialogManager getDialogHelper(Home home) {
        AppDialogManager manager = home.dialogHelper;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        }

        return manager;
    }

    /**
     * Throws if read before onCreate has bound the pager, so callers such as tab listeners must
     * run after onCreate.
     */
    public final NonScrollableViewPager getHomeViewPager() {
        NonScrollableViewPager pager = this.homeViewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewPager");
        }

        return pager;
    }

    /**
     * Same fail-fast accessor for the title view.
     */
    public final TextView getSelectedTabTitle() {
        TextView title = this.selectedTabTitle;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedTabTitle");
        }

        return title;
    }

    /**
     * Restyles the five tabs for the given page: the selected tab's icon is tinted with the
     * selected colour and only its indicator and glow are VISIBLE. Example: selectTab(3) lights
     * the notifications icon, shows its indicator and glow, and hides the other eight.
     */
    public final void selectTab(int page) {
        // Color.parseColor turns each hex string into an ARGB int; an eight-digit string carries
        // its own alpha and a six-digit one is opaque.
        int selectedTabIconColor = Color.parseColor("#ffffff");
        int dimTabIconColor = Color.parseColor("#2DFFFFFF");
        // Used only for the global chats icon. Whenever another tab is selected, that icon gets
        // this colour while the other unselected icons get dimTabIconColor.
        int invisibleTabIconColor = Color.parseColor("#2C2C2C");
        ImageView view;
        // Any page outside 0 to 4, such as the 5 the upgrade button reports, matches no case and
        // leaves every view as it was.
        switch (page) {
            // Discovery tab selected.
            case 0:
                view = this.tabDiscoverPeopleIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIcon");
                }

                view.setColorFilter(selectedTabIconColor);
                view = this.tabPersonalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabGlobalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIcon");
                }

                // The global chats icon gets its own colour rather than the dim one, as in every
                // case except 2.
                view.setColorFilter(invisibleTabIconColor);
                view = this.tabNotificationsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabProfileIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabDiscoverPeopleIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicator");
                }

                // Indicator and glow are switched as a pair: GONE removes the others from the
                // layout, not just from view.
                view.setVisibility(View.VISIBLE);
                view = this.tabPersonalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabDiscoverPeopleIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicatorGlow");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabPersonalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                break;
            // Personal chats tab selected.
            case 1:
                view = this.tabDiscoverPeopleIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabPersonalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIcon");
                }

                view.setColorFilter(selectedTabIconColor);
                view = this.tabGlobalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIcon");
                }

                view.setColorFilter(invisibleTabIconColor);
                view = this.tabNotificationsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabProfileIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabDiscoverPeopleIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicator");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabGlobalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabDiscoverPeopleIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicatorGlow");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabGlobalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                break;
            // Global chats tab selected, the page onCreate and onBackPressed start from. Here
            // every other icon gets the dim colour.
            case 2:
                view = this.tabDiscoverPeopleIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabPersonalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabGlobalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIcon");
                }

                // Only case where the global chats icon gets the selected colour.
                view.setColorFilter(selectedTabIconColor);
                view = this.tabNotificationsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabProfileIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabDiscoverPeopleIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicator");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabNotificationsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabDiscoverPeopleIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicatorGlow");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabNotificationsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                break;
            // Notifications tab selected.
            case 3:
                view = this.tabDiscoverPeopleIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabPersonalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabGlobalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIcon");
                }

                view.setColorFilter(invisibleTabIconColor);
                view = this.tabNotificationsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIcon");
                }

                view.setColorFilter(selectedTabIconColor);
                view = this.tabProfileIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabDiscoverPeopleIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicator");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabProfileIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabDiscoverPeopleIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicatorGlow");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabProfileIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                break;
            // Profile tab selected. It is the last case, so no break is needed.
            case 4:
                view = this.tabDiscoverPeopleIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabPersonalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabGlobalChatsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIcon");
                }

                view.setColorFilter(invisibleTabIconColor);
                view = this.tabNotificationsIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIcon");
                }

                view.setColorFilter(dimTabIconColor);
                view = this.tabProfileIcon;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIcon");
                }

                view.setColorFilter(selectedTabIconColor);
                view = this.tabDiscoverPeopleIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicator");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicator;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicator");
                }

                view.setVisibility(View.VISIBLE);
                view = this.tabDiscoverPeopleIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabDiscoverPeopleIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabPersonalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabPersonalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabGlobalChatsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabGlobalChatsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabNotificationsIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabNotificationsIndicatorGlow");
                }

                view.setVisibility(View.GONE);
                view = this.tabProfileIndicatorGlow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabProfileIndicatorGlow");
                }

                // Last step of the profile case: only the profile glow is visible.
                view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The battery observer; UpgradePromptHandler reaches Home through it.
     */
    public abstract class UpgradeHost implements Observer {
        /**
         * Holds Home.this, so the observer keeps the Activity reachable for as long as the
         * LiveData holds the observer; observe with this Activity as owner drops it on destroy.
         */
        public final Home home = Home.this;
    }

    /**
     * The logout observer; HomeExitTask reaches Home through it.
     */
    public abstract class ExitHost implements Observer {
        /**
         * Captured when the observer is built in onCreate, so HomeExitTask still reaches that Home
         * even though it runs 2000 ms later.
         */
        public final Home home = Home.this;
    }
}
