/*
 * A RecyclerView adapter that shows the posts in PostsList as thumbnail tiles and reports taps
 * through a Kotlin function the caller supplies. Each bind loads post.photoThumbnailURL into the
 * Fresco view and sets a new PostClickListener on the tile's parentBody. A recycled holder
 * therefore always reports the post it currently shows, not the one it was first bound to.
 */
package app.profile.posts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.PostModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePostsAdapter extends RecyclerView.Adapter {

    /**
     * This is the list the adapter reads. After replacing it or changing its contents, the caller
     * must notify the adapter so the shown rows stay in step with it.
     */
    public ArrayList<PostModel> PostsList;
    public final Function1<PostModel, Unit> clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot set to false, because RecyclerView attaches the item view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_post, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostViewHolder holder = (PostViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must lie within PostsList, and an index out of range throws
        // IndexOutOfBoundsException.
        PostModel post = PostsList.get(position);
        Intrinsics.checkNotNullExpressionValue(post, "PostsList[position]");
        Intrinsics.checkNotNullParameter(post, "item");
        FrameLayout parentBody = holder.itemView.findViewById(R.id.parentBody);
        ((SimpleDraweeView) holder.itemView.findViewById(R.id.postPreviewImageViewFresco)).setImageURI(post.photoThumbnailURL);
        // The listener is replaced on every bind, so a tile never keeps a reference to an earlier
        // post.
        parentBody.setOnClickListener(new PostClickListener(holder, post));
    }

    @Override
    public int getItemCount() {
        return PostsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ProfilePostsAdapter(ArrayList<PostModel> PostsList, Function1<? super PostModel, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(PostsList, "PostsList");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.PostsList = PostsList;
        // The cast narrows "? super PostModel" to Function1<PostModel, Unit>. It holds because the
        // function is only ever called with a PostModel.
        this.clickListener = (Function1) clickListener;
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inner class's back-reference that PostClickListener uses to reach clickListener.
         */
        public final ProfilePostsAdapter adapter = ProfilePostsAdapter.this;

        public PostViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
