/*
 * Callback for Home's upgrade prompt: a true answer opens the UpgradeApp screen from the host's
 * Home activity, and false does nothing. Both paths return Unit.
 */
package app.home.handlers;

import android.content.Intent;

import com.evdera.games.xhome.Home.UpgradeHost;
import com.wellabex.xupgrade.UpgradeApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpgradePromptHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final UpgradeHost host;

    public UpgradePromptHandler(UpgradeHost upgradeHost) {
        // Arity 1 matches the single Boolean argument that invoke expects.
        super(1);
        this.host = upgradeHost;
    }

    @Override
    public Unit invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.host.home.startActivity(new Intent(this.host.home.getApplicationContext(), UpgradeApp.class));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
