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
import app.chat.firebase.EmitterErrorListener;
import app.base.common.data.profile.FetchSuccessListener;
import app.chat.firebase.FirebaseRepository;
import app.comments.AppDialogManager;
import app.comments.SessionPrefs;
import app.settings.screen.LogoutRedirect;
import app.settings.screen.ProfileError;
import app.settings.screen.ProfileNext;
import app.settings.screen.SettingsViewModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.scaleeffect.ScaleEffectGroup;
import app.scaleeffect.ScaleTouchEffect;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import com.wellabex.abouttodie.R;

import java.util.concurrent.Executor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import unnamed.SettingsClickHandler;

/**
 * Settings screen. It loads the current user's hide-device-name flag behind a "Loading" dialog,
 * mirrors it into the switch and shared preferences, and routes the rows to SettingsClickHandler.
 */
public final class SettingsActivity extends AppCompatActivity {

    public SettingsViewModel viewModel;
    public AppDialogManager dialogHelper;
    public SessionPrefs sharedPrefHelper;
    /**
     * Stays true until the stored flag arrives. The hideMyDeviceState observer calls setChecked,
     * which fires ToggleListener, and this flag stops that programmatic change from being written
     * straight back.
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

    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        dialogHelper = new AppDialogManager(this);
        Context context = this.getApplicationContext();
        sharedPrefHelper = new SessionPrefs(context);
        this.remoteConfig = com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(com.google.firebase.ktx.Firebase.INSTANCE);
        getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults);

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


        backButton.setOnClickListener(new SettingsClickHandler(0, this));

        AccelerateDecelerateInterpolator interpolator = ScaleTouchEffect.DEFAULT_INTERPOLATOR;
        // Handler selectors: 0 is the back button, 1 is shared by the two alert-type rows, and 2
        // is shared by the ten action rows below.
        new ScaleEffectGroup(new View[]{alertSingleFrame, alertRepeatativeFrame}).setOnClickListener(new SettingsClickHandler(1, this));

        new ScaleEffectGroup(new View[]{requestAFeatureFrame, rateThisAppFrame, contactUsFrame,
                shareAboutToDieFrame, privacyPolicyFrame, termsOfServiceFrame, licensesFrame,
                communityGuidelinesFrame, logoutFrame, deleteAccountFrame}).setOnClickListener(new SettingsClickHandler(2, this));

        SettingsViewModel settingsViewModel = viewModel;
        SessionPrefs sharedPrefHelper = this.sharedPrefHelper;
        String currentUserId = sharedPrefHelper.getUserId();
        String currentUserId2 = currentUserId;

        // Load the stored hide-device-name state of the current user from the "users" collection.
        io.reactivex.disposables.CompositeDisposable disposables = settingsViewModel.disposables;
        FirebaseRepository profileRepository = settingsViewModel.profileRepository;
        ProfileNext onSuccess = new ProfileNext<>(settingsViewModel);
        ProfileError onError = new ProfileError<>(settingsViewModel);
        // The subscription is built by hand. Success and failure of the document fetch both reach
        // the emitter on the main thread.
        Disposable observer = Single.create(emitter -> {
                Task<DocumentSnapshot> task = FirebaseRepository.getFirestore(profileRepository).collection("users").document(currentUserId2).get();
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, new FetchSuccessListener<>(emitter));
                task.addOnFailureListener(executor, new EmitterErrorListener(emitter));
                // An exception thrown while starting the fetch is passed on as an error instead of
                // escaping onCreate.
        }).subscribe(onSuccess, onError);
        // Registers the observer with the view model's disposables so it is tracked with the view
        // model's other subscriptions.
        disposables.add(observer);

        AppDialogManager dialogHelper2 = this.dialogHelper;
        // Shown after the fetch has started; the hideMyDeviceState and alertState observers hide
        // it.
        dialogHelper2.showCommentPostingProgress("Loading");


        SettingsViewModel settingsViewModel2 = viewModel;
        // The switch is updated before suppressHideListener is cleared, so only later user toggles
        // are saved back.
        settingsViewModel2.hideMyDeviceState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hideState) {
                getDialogHelper().dismissCommentProgress();
                Switch hideMyDeviceSwitch2 = hideMyDeviceSwitch;
                hideMyDeviceSwitch2.setChecked(hideState.booleanValue());

                SessionPrefs sharedPrefHelper2 = getSharedPrefHelper();
                sharedPrefHelper2.ensurePrefs();
                // commit() writes synchronously on the main thread.
                sharedPrefHelper2.editor.putBoolean("hideMyDeviceSettingState", hideState.booleanValue()).commit();

                suppressHideListener = false;
            }
        });

        SettingsViewModel settingsViewModel3 = viewModel;
        settingsViewModel3.alertState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean alertOn) {
                getDialogHelper().dismissCommentProgress();
                AlertState alertState = AlertState.INSTANCE;
                // The flag is set to true regardless of the emitted value.
                AlertState.alertFlag = true;
            }
        });

        viewModel.loggedOutState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean successfullyLoggedOutOrNot) {
                // LogoutRedirect receives this anonymous Observer, not the activity. It runs 2000
                // ms after a successful logout and never on failure.
                if (successfullyLoggedOutOrNot) {
                    (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new LogoutRedirect(SettingsActivity.this)), 2000L);
                }

            }
        });


        // The music switch is set before its listener is attached, so this initial setChecked does
        // not write PlaySound back.
        boolean soundState = sharedPrefHelper.getPlaySound();
        playMusicSwitch.setChecked(soundState);

        playMusicSwitch.setOnCheckedChangeListener(new ToggleListener(0, this));

        hideMyDeviceSwitch.setOnCheckedChangeListener(new ToggleListener(1, this));

        sharedPrefHelper.ensurePrefs();
        // When AlertType is true the single tick is drawn opaque and the repeating tick dimmed to
        // alpha 50 of 255, about 20 %. The default false gives the reverse.
        if (sharedPrefHelper.prefs.getBoolean("AlertType", false)) {
            alertRepeatativeTick.setColorFilter(Color.argb(50, 255, 255, 255));
            alertSingleTick.setColorFilter(Color.argb(255, 255, 255, 255));
        } else {
            alertRepeatativeTick.setColorFilter(Color.argb(255, 255, 255, 255));
            alertSingleTick.setColorFilter(Color.argb(50, 255, 255, 255));
        }

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText("Version " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback label used when the package info lookup fails.
            versionText.setText("Version 2.0");
            e.printStackTrace();
        }

    }


    public final AppDialogManager getDialogHelper() {
        AppDialogManager dialogHelper2 = this.dialogHelper;
        return dialogHelper2;
    }


    public final SessionPrefs getSharedPrefHelper() {
        SessionPrefs sharedPrefHelper2 = this.sharedPrefHelper;
        return sharedPrefHelper2;

    }


    public final FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig;
        return remoteConfig2;
    }

}
