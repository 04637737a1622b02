/*
 * Forwards a tap on a post cell to the owning adapter's clickListener. It passes the PostModel
 * captured when the cell was bound, reaching the adapter through the holder's getAdapter.
 */
package app.posts.adapter;

import android.view.View;

import app.chat.model.PostModel;

public final class PostClickListener implements View.OnClickListener {

    public final PostsAdapter.PostViewHolder holder;
    public final PostModel item;

    public PostClickListener(PostsAdapter.PostViewHolder holder, PostModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        holder.getAdapter().clickListener.invoke(item);
    }
}
