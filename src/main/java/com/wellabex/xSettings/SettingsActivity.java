/*
 * Builds the settings screen. It binds its switches, alert-type rows and link rows to click and
 * toggle listeners. It loads the current user's hide-device-name flag from the Firestore "users"
 * collection behind a Loading dialog, and fills the sound switch, alert ticks and version label
 * from shared preferences and package info. View model LiveData drives the rest: the loaded flag
 * updates the switch and preferences, an alert change sets AlertState's flag, and a true logout
 * result posts a delayed redirect. suppressHideListener links this class to ToggleListener so the
 * switch's programmatic update is not written back.
 */
package com.wellabex.xSettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.base.common.alert.state.AlertState;
import app.base.common.data.profile.FetchFailureListener;
import app.base.common.data.profile.FetchSuccessListener;
import app.base.common.data.profile.FirestoreHelper;
import app.base.common.helper.DialogHelper;
import app.base.common.helper.SharedPrefHelper;
import app.settings.screen.LogoutRedirect;
import app.settings.screen.ProfileError;
import app.settings.screen.ProfileNext;
import app.settings.screen.SettingsViewModel;
import b.h.a.b.l.Task;
import b.h.a.b.l.TaskExecutors;
import b.h.c.f0.k;
import b.q.a.b_2;

import com.wellabex.abouttodie.R;

import java.util.concurrent.Executor;

import t.b.c.AppCompatActivity;
import t.h.b.f;
import t.o.Observer;

import listeners.SettingsClickHandler;

public final class SettingsActivity extends AppCompatActivity {

    public SettingsViewModel viewModel;
    public DialogHelper dialogHelper;
    public SharedPrefHelper sharedPrefHelper;
    /**
     * Starts true so ToggleListener ignores the hide-device switch until the stored value has been
     * loaded and applied; the hideMyDeviceState observer clears it.
     */
    public boolean suppressHideListener = true;


    public ImageView backButton;
    public TextView versionText;
    public Switch playMusicSwitch;
    public Switch hideMyDeviceSwitch;
    public FrameLayout alertSingleFrame;
    public FrameLayout alertRepeatativeFrame;
    public ImageView alertSingleTick;
    public ImageView alertRepeatativeTick;


    public FrameLayout requestAFeatureFrame;
    public FrameLayout rateThisAppFrame;
    public FrameLayout contactUsFrame;
    public FrameLayout shareAboutToDieFrame;
    public FrameLayout privacyPolicyFrame;
    public FrameLayout termsOfServiceFrame;
    public FrameLayout licensesFrame;
    public FrameLayout communityGuidelinesFrame;
    public FrameLayout logoutFrame;
    public FrameLayout deleteAccountFrame;

    public k remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        viewModel = (SettingsViewModel) f.G(this).a(SettingsViewModel.class);
        dialogHelper = new DialogHelper(this);
        Context context = this.getApplicationContext();
        sharedPrefHelper = new SharedPrefHelper(context);
        this.remoteConfig = b.h.a.c.a.r0(b.h.c.d0.a.a);
        // Reads the field through its getter, so remoteConfig has to be assigned on the line above
        // first.
        getRemoteConfig().e(R.xml.remote_config_defaults);

        View clickableView = findViewById(R.id.BackButton);
        backButton = (ImageView) clickableView;

        View versionTextView = findViewById(R.id.versionText);
        versionText = (TextView) versionTextView;


        View playMusicSwitchView = findViewById(R.id.playMusicSwitch);
        playMusicSwitch = (Switch) playMusicSwitchView;


        View hideMyDeviceSwitchView = findViewById(R.id.hideDeviceNameSwitch);
        hideMyDeviceSwitch = (Switch) hideMyDeviceSwitchView;

        View alertSingle = findViewById(R.id.alertSingleFrame);
        alertSingleFrame = (FrameLayout) alertSingle;

        View alertRepeat = findViewById(R.id.alertRepeatativeFrame);
        alertRepeatativeFrame = (FrameLayout) alertRepeat;

        View alertSingleTickView = findViewById(R.id.alertSingleTick);
        alertSingleTick = (ImageView) alertSingleTickView;

        View alertRepeatativeTickView = findViewById(R.id.alertRepeatativeTick);
        alertRepeatativeTick = (ImageView) alertRepeatativeTickView;


        View requestAFeatureFrameView = findViewById(R.id.settings_RequestAFeature);
        requestAFeatureFrame = (FrameLayout) requestAFeatureFrameView;


        View rateThisAppFrameView = findViewById(R.id.settings_RateThisApp);
        rateThisAppFrame = (FrameLayout) rateThisAppFrameView;

        View contactUsFrameView = findViewById(R.id.settings_ContactUs);
        contactUsFrame = (FrameLayout) contactUsFrameView;

        View shareAboutToDieFrameView = findViewById(R.id.settings_ShareAboutToDie);
        shareAboutToDieFrame = (FrameLayout) shareAboutToDieFrameView;

        View privacyPolicyFrameView = findViewById(R.id.settings_PrivacyPolicy);
        privacyPolicyFrame = (FrameLayout) privacyPolicyFrameView;

        View termsOfServiceFrameView = findViewById(R.id.settings_TermsOfService);
        termsOfServiceFrame = (FrameLayout) termsOfServiceFrameView;

        View licencesFrameView = findViewById(R.id.settings_Licenses);
        licensesFrame = (FrameLayout) licencesFrameView;

        View communityGuidelinesFrameView = findViewById(R.id.settings_CommunityGuidelines);
        communityGuidelinesFrame = (FrameLayout) communityGuidelinesFrameView;

        View logoutFrameView = findViewById(R.id.settings_Logout);
        logoutFrame = (FrameLayout) logoutFrameView;

        View deleteAccountFrameView = findViewById(R.id.settings_DeleteThisAccount);
        deleteAccountFrame = (FrameLayout) deleteAccountFrameView;


        // All three SettingsClickHandler instances take this activity, and the first argument (0,
        // 1 or 2) is the only difference between them.
        backButton.setOnClickListener(new SettingsClickHandler(0, this));

        AccelerateDecelerateInterpolator interpolator = b_2.i;
        // The two alert-type rows share one handler with code 1, and the ten link rows below share
        // one with code 2.
        new b.q.a.e(new View[]{alertSingleFrame, alertRepeatativeFrame}).b(new SettingsClickHandler(1, this));

        new b.q.a.e(new View[]{requestAFeatureFrame, rateThisAppFrame, contactUsFrame,
                shareAboutToDieFrame, privacyPolicyFrame, termsOfServiceFrame, licensesFrame,
                communityGuidelinesFrame, logoutFrame, deleteAccountFrame}).b(new SettingsClickHandler(2, this));

        SettingsViewModel settingsViewModel = viewModel;
        SharedPrefHelper sharedPrefHelper = this.sharedPrefHelper;
        // The stored user id is the document id read from the "users" collection.
        String currentUserId = sharedPrefHelper.getCurrentUserId();
        String currentUserId2 = currentUserId;

        // Load the stored hide-device-name state of the current user from the "users" collection.
        v.c.s.a disposables = settingsViewModel.disposables;
        FirestoreHelper profileRepository = settingsViewModel.profileRepository;
        // ProfileNext and ProfileError both wrap the view model and are combined into one
        // observer, so the fetch result reaches the view model through one of the two callbacks.
        ProfileNext onSuccess = new ProfileNext<>(settingsViewModel);
        ProfileError onError = new ProfileError<>(settingsViewModel);
        v.c.v.d.b_2 observer = new v.c.v.d.b_2<>(onSuccess, onError);
        try {
            v.c.v.e.d.a.a_2 emitter = new v.c.v.e.d.a.a_2<>(observer);
            v.c.v.a.b_2.g(observer, emitter);
            try {
                // The success and failure listeners both run on the main-thread executor and are
                // given the same emitter.
                Task<b.h.c.y.n> task = FirestoreHelper.getFirestore(profileRepository).a("users").f(currentUserId2).d();
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.i(executor, new FetchSuccessListener<>(emitter));
                task.g(executor, new FetchFailureListener(emitter));
            } catch (Throwable ex) {
                b.r.a.a.e0(ex);
                emitter.a(ex);
            }
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw b.d.b.a.a.v(ex, "subscribeActual failed", ex);
        }
        b.r.a.a.Q(disposables, observer);

        DialogHelper dialogHelper2 = this.dialogHelper;
        // Shown after the fetch has started, and hidden by the hideMyDeviceState or alertState
        // observer.
        dialogHelper2.show("Loading");


        SettingsViewModel settingsViewModel2 = viewModel;
        // Order matters here. setChecked runs while suppressHideListener is still true, so the
        // ToggleListener call it triggers returns without saving. Only then is the flag cleared,
        // so later toggles are stored.
        settingsViewModel2.hideMyDeviceState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hideState) {
                getDialogHelper().hide();
                Switch hideMyDeviceSwitch2 = hideMyDeviceSwitch;
                hideMyDeviceSwitch2.setChecked(hideState.booleanValue());

                SharedPrefHelper sharedPrefHelper2 = getSharedPrefHelper();
                // init is called before editor is touched, as at each use of editor in these
                // files.
                sharedPrefHelper2.init();
                // Mirrors the loaded value under hideMyDeviceSettingState, the same key
                // ToggleListener writes.
                sharedPrefHelper2.editor.putBoolean("hideMyDeviceSettingState", hideState.booleanValue()).commit();

                suppressHideListener = false;
            }
        });

        SettingsViewModel settingsViewModel3 = viewModel;
        settingsViewModel3.alertState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean alertOn) {
                getDialogHelper().hide();
                // The value passed in is not read; any emission sets AlertState.alertFlag to true.
                AlertState alertState = AlertState.INSTANCE;
                AlertState.alertFlag = true;
            }
        });

        viewModel.loggedOutState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean successfullyLoggedOutOrNot) {
                // Only a true value acts: it posts a LogoutRedirect, built on this observer
                // instance, to the main looper to run after 2000 ms.
                if (successfullyLoggedOutOrNot) {
                    (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new LogoutRedirect(this)), 2000L);
                }

            }
        });


        // The sound switch is set before its listener is attached on the next lines, so this
        // initial setChecked does not write PlaySound back.
        boolean soundState = sharedPrefHelper.getPlaySound();
        playMusicSwitch.setChecked(soundState);

        playMusicSwitch.setOnCheckedChangeListener(new ToggleListener(0, this));

        // Attached now, but its saves stay suppressed until the stored state has loaded.
        hideMyDeviceSwitch.setOnCheckedChangeListener(new ToggleListener(1, this));

        sharedPrefHelper.init();
        // AlertType true shows the single tick at full alpha 255 and dims the repetitive tick to
        // alpha 50, about 20% of 255. False, which includes an absent key, does the reverse.
        if (sharedPrefHelper.preferences.getBoolean("AlertType", false)) {
            alertRepeatativeTick.setColorFilter(Color.argb(50, 255, 255, 255));
            alertSingleTick.setColorFilter(Color.argb(255, 255, 255, 255));
        } else {
            alertRepeatativeTick.setColorFilter(Color.argb(255, 255, 255, 255));
            alertSingleTick.setColorFilter(Color.argb(50, 255, 255, 255));
        }

        try {
            // Flag 0 asks for no extra package info; only versionName is read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText("Version " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException falls back to the fixed label "Version 2.0".
            versionText.setText("Version 2.0");
            e.printStackTrace();
        }

    }


    public final DialogHelper getDialogHelper() {
        DialogHelper dialogHelper2 = this.dialogHelper;
        return dialogHelper2;
    }


    /**
     * Read by ToggleListener as well as by the observers in onCreate.
     */
    public final SharedPrefHelper getSharedPrefHelper() {
        SharedPrefHelper sharedPrefHelper2 = this.sharedPrefHelper;
        return sharedPrefHelper2;

    }


    public final k getRemoteConfig() {
        k remoteConfig2 = this.remoteConfig;
        return remoteConfig2;
    }

}
