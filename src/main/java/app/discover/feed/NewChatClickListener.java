package app.discover.feed;

import android.view.View;

import app.chat.model.PostModel;

/** Handles clicks in the feed header that pass TRUE and an empty
 * PostModel to the adapter's click listener.
 **/
public final class NewChatClickListener implements View.OnClickListener {

    public final PostFeedAdapter.HeaderViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The only feed click that passes TRUE; a new PostModel is made on every click.
        holder.adapter.clickListener.invoke(Boolean.TRUE, new PostModel());
    }

    public NewChatClickListener(PostFeedAdapter.HeaderViewHolder headerViewHolder) {
        holder = headerViewHolder;
    }

}
