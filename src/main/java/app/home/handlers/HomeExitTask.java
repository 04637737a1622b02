/*
 * Runnable that closes the comment progress dialog and then finishes the host's Home activity.
 * Dismissing first means the dialog is gone before the activity ends.
 */
package app.home.handlers;

import com.evdera.games.xhome.Home;
import com.evdera.games.xhome.Home.ExitHost;

public final class HomeExitTask implements Runnable {
    public final ExitHost host;

    public HomeExitTask(ExitHost exitHost) {
        this.host = exitHost;
    }

    @Override
    public final void run() {
        Home.getDialogHelper(this.host.home).dismissCommentProgress();
        this.host.home.finish();
    }
}
