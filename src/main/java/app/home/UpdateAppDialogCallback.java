/*
 * Kotlin-style callback for the forced-update dialog's answer. A true answer opens the app's own
 * store listing, trying the market scheme first and the web page second; false does nothing.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdera.games.xhome.Home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of the forced-update dialog: true opens the app's store page, as the rate row does.
 */
public final class UpdateAppDialogCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Home home;

    public UpdateAppDialogCallback(Home home) {
        super(1);
        this.home = home;
    }

    @Override
    public Unit invoke(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            String packageName = home.getPackageName();
            try {
                // The package name is appended as the id, so the link points at this app's own
                // listing.
                home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException unused) {
                home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        return Unit.INSTANCE;
    }
}
