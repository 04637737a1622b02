/*
 * A click handler for one post tile. It passes its PostModel to the adapter's clickListener
 * function, which it reaches through the view holder's adapter field.
 */
package app.profile.posts;

import android.view.View;

import app.chat.model.PostModel;

public final class PostClickListener implements View.OnClickListener {

    public final ProfilePostsAdapter.PostViewHolder holder;
    public final PostModel post;

    @Override
    public final void onClick(View it) {
        holder.adapter.clickListener.invoke(post);
    }

    public PostClickListener(ProfilePostsAdapter.PostViewHolder holder, PostModel post) {
        super();
        this.holder = holder;
        this.post = post;
    }
}
