/*
 * Closes the follow list when the bound view is tapped, by finishing the FollowList activity it
 * was built with.
 */
package app.followlist;

import android.view.View;

import com.evdera.games.xuserprofile.FollowList.FollowList;

public final class FollowListCloseListener implements View.OnClickListener {
    public final FollowList list;

    public FollowListCloseListener(FollowList followList) {
        this.list = followList;
    }

    @Override
    public final void onClick(View view) {
        this.list.finish();
    }
}
