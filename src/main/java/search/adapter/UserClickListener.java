/*
 * Forwards a tap on a search row to the adapter's clickListener function, passing the UserProfile
 * captured at bind time, and reaches the adapter through the holder's searchAdapter field.
 */
package search.adapter;

import android.view.View;

import app.chat.model.UserProfile;

public final class UserClickListener implements View.OnClickListener {
    public final SearchAdapter.ViewHolder holder;
    public final UserProfile user;

    public UserClickListener(SearchAdapter.ViewHolder holder, UserProfile user) {
        super();
        this.holder = holder;


        this.user = user;
    }

    @Override
    public final void onClick(View it) {
        holder.searchAdapter.clickListener.invoke(user);

    }
}
