package app.discover.feed;

import android.view.View;

import app.chat.model.PostModel;

/** Handles clicks on a single post in the feed:
 * passes the post to the adapter's click listener.
 **/
public final class PreviewClickListener implements View.OnClickListener {

    public final PostFeedAdapter.PostViewHolder holder;
    /**
     * Captured at construction; rebinding the holder to another post needs a new listener.
     */
    public final PostModel chatModel;

    @Override
    public final void onClick(View view) {
        // false, like the other item clicks.
        holder.adapter.clickListener.invoke(false, chatModel);
    }

    public PreviewClickListener(PostFeedAdapter.PostViewHolder postViewHolder, PostModel postModel) {
        holder = postViewHolder;
        chatModel = postModel;
    }
}
