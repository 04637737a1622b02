/*
 * Forwards a row click to the adapter's click callback with the row's user, except when that
 * user's uId equals the viewer's id; that click does nothing.
 */
package app.followlist.adapter;

import android.view.View;

import app.chat.model.UserModel;

import kotlin.jvm.internal.Intrinsics;

public final class FollowUserClickListener implements View.OnClickListener {
   public final FollowListAdapter.FollowViewHolder holder;
   public final UserModel user;

   @Override
   public final void onClick(View it) {

        if (!Intrinsics.areEqual(user.uId, holder.adapter.myUserId)) {
            holder.adapter.onItemClick.invoke(user);
        }
    }

    public FollowUserClickListener(FollowListAdapter.FollowViewHolder holder, UserModel user) {
        this.holder = holder;
        this.user = user;
    }
}
