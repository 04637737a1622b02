/*
 * Builds and shows Home's options dialog on each click, then carries out the entry the user picks.
 * onClick inflates the layout, hides the upgrade entry unless Home allows it, and animates the
 * header. It also gives each entry a MenuItemClickListener that carries its number, the shared
 * SettingsActionHandler and the dialog. SettingsActionHandler.invoke receives an
 * AppDialogManager.SettingsAction and branches on its ordinal: upgrade, rate, request a feature,
 * share, about, or log out. Logout chains Google sign-out into LogoutCallback and shows a progress
 * dialog meanwhile.
 */
package app.home.handlers;

import android.accounts.Account;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evdera.games.xhome.Home;
import com.evdera.games.xhome.RequestAFeatureActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.Scope;
import com.wellabex.abouttodie.R;
import com.wellabex.xupgrade.UpgradeApp;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.comments.AppDialogManager;
import listeners.MenuItemClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OptionsClickListener implements View.OnClickListener {

    /**
     * Non-static inner class, so it can reach the outer listener's home field. One instance is
     * created per options dialog.
     */
    final class SettingsActionHandler extends Lambda<Unit> implements Function1<Object, Unit> {
        SettingsActionHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Object obj) {
            AppDialogManager.SettingsAction action = (AppDialogManager.SettingsAction) obj;
            // Branching follows the enum's declaration order, so reordering SettingsAction
            // constants changes which action runs. An ordinal above 5 just returns Unit with no
            // effect.
            int ordinal = action.ordinal();
            if (ordinal == 0) {
                home.startActivity(new Intent(home.getApplicationContext(), UpgradeApp.class));
            } else if (ordinal == 1) {
                String packageName = home.getPackageName();
                try {
                    // The market: scheme opens an installed store app. If none can handle it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web page.
                    Uri marketUri = Uri.parse("market://details?id=" + packageName);
                    home.startActivity(new Intent("android.intent.action.VIEW", marketUri));
                } catch (ActivityNotFoundException unused) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    home.startActivity(new Intent("android.intent.action.VIEW", webUri));
                }
            } else if (ordinal == 2) {
                home.startActivity(new Intent(home.getApplicationContext(), RequestAFeatureActivity.class));
            } else if (ordinal == 3) {
                try {
                    // Plain-text share intent. Its text is a short invitation followed by the
                    // store web address, which ends with this app's package name.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "About To Die");
                    StringBuilder sb = new StringBuilder();
                    sb.append("\nCheck out this very interesting app.\nhttps://play.google.com/store/apps/details?id=");
                    sb.append(home.getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    // The chooser lets the user pick a target app. Any exception here, including a
                    // missing handler, ends in a short toast rather than a crash.
                    home.startActivity(Intent.createChooser(intent, "Choose one app to share through"));
                } catch (Exception unused) {
                    Toast.makeText(home.getApplicationContext(), "Unknown error occurred", Toast.LENGTH_SHORT).show();
                }
            } else if (ordinal == 4) {
                // The about dialog is built directly here, using the dialog helper's activity both
                // as context and for the inflater.
                AppDialogManager aboutHelper = Home.getDialogHelper(home);
                androidx.appcompat.app.AlertDialog.Builder aboutBuilder = new androidx.appcompat.app.AlertDialog.Builder(aboutHelper.activity);
                View aboutView = aboutHelper.activity.getLayoutInflater().inflate(R.layout.dialog_about_me, null);
                // The view must be set before aboutBuilder.create() creates the dialog.
                aboutBuilder.setView(aboutView);
                TextView versionText = (TextView) aboutView.findViewById(R.id.VersionText);
                try {
                    PackageManager packageManager = aboutHelper.activity.getPackageManager();
                    // Flag 0 asks for basic package info only; versionName comes from the
                    // installed package.
                    PackageInfo packageInfo = packageManager.getPackageInfo(aboutHelper.activity.getPackageName(), 0);
                    versionText.setText("Version " + packageInfo.versionName);
                } catch (PackageManager.NameNotFoundException ex) {
                    // Shown when the package lookup fails, so the dialog still displays a version
                    // line.
                    versionText.setText("Version 2.0");
                    ex.printStackTrace();
                }
                Dialog aboutDialog = aboutBuilder.create();
                // The no-title feature is requested before show().
                aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background means only the inflated view is drawn. Dim 0.9
                // on the 0 to 1 scale darkens the screen behind it almost fully.
                aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                aboutDialog.setCanceledOnTouchOutside(true);
                aboutDialog.setCancelable(true);
                aboutDialog.getWindow().setDimAmount(0.9F);
                aboutDialog.show();
            } else if (ordinal == 5) {
                // LogoutCallback receives this view model and later writes its flagLiveData.
                HomeViewModel viewModel = Home.getHomeViewModel();
                Context applicationContext = home.getApplicationContext();
                // Default sign-in options plus the email scope, as used for signing in
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                Objects.requireNonNull(defaultOptions, "null reference");
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(defaultOptions).requestEmail().build();
                GoogleSignInClient signInClient = GoogleSignIn.getClient(applicationContext, options);
                // signOut() returns a Task that completes asynchronously; the listeners added
                // below fire when it settles.
                Task<Void> signOutTask = signInClient.signOut();
                // LogoutCallback runs on success. Failures go to IgnoringExceptionListener, which
                // does nothing with them, and to the listener below.
                LogoutCallback callback = new LogoutCallback<>(viewModel);
                Objects.requireNonNull(signOutTask);
                // Main-thread executor: both LogoutCallback and the failure listener touch
                // LiveData and dialogs, which must happen on the UI thread.
                Executor executor = TaskExecutors.MAIN_THREAD;
                signOutTask.addOnSuccessListener(executor, callback);
                signOutTask.addOnFailureListener(executor, IgnoringExceptionListener.instance);
                // A failed sign-out closes the progress dialog and says so; Home stays signed in.
                signOutTask.addOnFailureListener(executor, exc -> {
                    Home.getDialogHelper(home).dismissCommentProgress();
                    Toast.makeText(home.getApplicationContext(), "Logout failed", Toast.LENGTH_SHORT).show();
                });
                // The progress dialog is shown after the listeners are attached. Because the
                // listeners are posted to the main thread, they cannot run before this method
                // returns, so the failure listener's dismiss always comes after this show.
                Home.getDialogHelper(home).showCommentPostingProgress("Logging out");
            }
            return Unit.INSTANCE;
        }
    }

    public final Home home;

    public OptionsClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a fresh dialog and a fresh handler; nothing is cached between clicks.
        AppDialogManager dialogHelper = Home.getDialogHelper(home);
        boolean showUpgrade = home.showUpgradeButton;
        SettingsActionHandler handler = new SettingsActionHandler();
        Objects.requireNonNull(dialogHelper);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(dialogHelper.activity);
        // Inflated with a null parent, so the root's layout params are dropped and the dialog
        // sizes the view.
        View dialogView = dialogHelper.activity.getLayoutInflater().inflate(R.layout.dialog_app_options, null);
        builder.setView(dialogView);
        FrameLayout headerPart = (FrameLayout) dialogView.findViewById(R.id.headerPart);
        LinearLayout bottomPart = (LinearLayout) dialogView.findViewById(R.id.bottomPart);
        ImageView icon = (ImageView) dialogView.findViewById(com.karumi.dexter.R.id.icon);
        FrameLayout _UpgradeFrame = (FrameLayout) dialogView.findViewById(R.id._UpgradeFrame);
        FrameLayout _RateFrame = (FrameLayout) dialogView.findViewById(R.id._RateFrame);
        FrameLayout _ReqFeatureFrame = (FrameLayout) dialogView.findViewById(R.id._ReqFeatureFrame);
        FrameLayout _TellAFriendFrame = (FrameLayout) dialogView.findViewById(R.id._TellAFriendFrame);
        FrameLayout _AboutMeFrame = (FrameLayout) dialogView.findViewById(R.id._AboutMeFrame);
        FrameLayout _LogOutFrame = (FrameLayout) dialogView.findViewById(R.id._LogOutFrame);
        // The upgrade entry is visible only when Home.showUpgradeButton is true. 8 is View.GONE,
        // so a hidden entry takes no space and the others close up.
        if (showUpgrade) {
            _UpgradeFrame.setVisibility(View.VISIBLE);
        } else {
            _UpgradeFrame.setVisibility(8);
        }
        // The dialog has to exist before the listeners are built, because each
        // MenuItemClickListener receives it.
        Dialog create = builder.create();
        // Each entry animation runs once (repeat 0): the header over 200 ms, the body and icon
        // over 300 ms. They start before the dialog is shown.
        YoYo.with(Techniques.ZoomInLeft).duration(200).repeat(0).playOn(headerPart);
        YoYo.with(Techniques.ZoomInLeft).duration(300).repeat(0).playOn(bottomPart);
        YoYo.with(Techniques.ZoomIn).duration(300).repeat(0).playOn(icon);
        // The numbers 0 to 5 line up with the ordinal branches in SettingsActionHandler, from 0
        // for upgrade to 5 for log out. Keep both sides in step when adding or moving an entry.
        View.OnClickListener upgradeClick = new MenuItemClickListener(0, handler, create);
        View.OnClickListener rateClick = new MenuItemClickListener(1, handler, create);
        View.OnClickListener requestFeatureClick = new MenuItemClickListener(2, handler, create);
        View.OnClickListener tellAFriendClick = new MenuItemClickListener(3, handler, create);
        View.OnClickListener aboutMeClick = new MenuItemClickListener(4, handler, create);
        View.OnClickListener logOutClick = new MenuItemClickListener(5, handler, create);

        _UpgradeFrame.setOnClickListener(upgradeClick);
        _RateFrame.setOnClickListener(rateClick);
        _ReqFeatureFrame.setOnClickListener(requestFeatureClick);
        _TellAFriendFrame.setOnClickListener(tellAFriendClick);
        _AboutMeFrame.setOnClickListener(aboutMeClick);
        _LogOutFrame.setOnClickListener(logOutClick);
        // Both back and outside taps close the dialog without choosing any entry.
        create.setCancelable(true);
        create.setCanceledOnTouchOutside(true);
        create.getWindow().setGravity(Gravity.CENTER);
        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dim 0.8 on the 0 to 1 scale darkens the screen behind the centred dialog.
        create.getWindow().setDimAmount(0.8f);

        create.show();

    }
}
