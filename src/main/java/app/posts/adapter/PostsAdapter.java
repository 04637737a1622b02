/*
 * Binds a list of PostModel items to RecyclerView cells, each showing the post thumbnail in a
 * Fresco SimpleDraweeView with a rotating loading image. Taps on a cell's parentBody, wrapped by
 * ScaleTouchEffect, reach the caller's clickListener through a PostClickListener that holds that
 * cell's post. The adapter reads the list it was given directly, so changes to that list show only
 * after a notify call.
 */
package app.posts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;

import app.chat.model.PostModel;

import app.scaleeffect.ScaleTouchEffect;
import androidx.core.content.ContextCompat;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PostsAdapter extends RecyclerView.Adapter {

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an id names a slot in the list, not a particular post.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between positions; 20
        // posts give 20 view types. onCreateViewHolder ignores the value.
        return position;
    }

    /**
     * This is the caller's list, stored by reference in the constructor.
     */
    public ArrayList<PostModel> posts;
    /**
     * Invoked with the tapped post; its Unit result is ignored.
     */
    public final Function1<PostModel, Unit> clickListener;

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        public PostViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Gives PostClickListener access to the enclosing adapter, since the holder is an inner
         * class.
         */
        public PostsAdapter getAdapter() {
            return PostsAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postHolder = (PostViewHolder) holder;
        Intrinsics.checkNotNullParameter(postHolder, "holder");

        // Throws IndexOutOfBoundsException if the list shrank without the adapter being notified.
        PostModel item = this.posts.get(position);

        Intrinsics.checkNotNullExpressionValue(item, "PostsList[position]");
        Intrinsics.checkNotNullParameter(item, "item");

        SimpleDraweeView postPreview = postHolder.itemView.findViewById(R.id.postPreviewImageView);
        Intrinsics.checkNotNullExpressionValue(postPreview, "postPreview");

        FrameLayout parentBody = postHolder.itemView.findViewById(R.id.parentBody);

        GenericDraweeHierarchy hierarchy = postPreview.getHierarchy();

        View itemView = postHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();


        Drawable loadingDrawable = ContextCompat.getDrawable(context, R.drawable.loading_for_fresco);

        // Spins the loading drawable with a 1000 ms rotation interval while Fresco fetches the
        // image.
        AutoRotateDrawable progressDrawable = new AutoRotateDrawable(loadingDrawable, 1000);
        hierarchy.setProgressBarImage(progressDrawable, ScalingUtils.ScaleType.CENTER_INSIDE);
        // Fresco loads from this URL and shows the progress image until the load finishes.
        postPreview.setImageURI(item.photoThumbnailURL);

        // A new listener is set on every bind, so a tap always carries the item for this position.
        ScaleTouchEffect.attach(parentBody).setOnClickListener(new PostClickListener(postHolder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PostViewHolder(view);
    }

    public PostsAdapter(ArrayList<PostModel> PostsList, Function1<? super PostModel, Unit> clickListener) {
        // Both arguments are required: a null list or listener throws before any field is set.
        Intrinsics.checkNotNullParameter(PostsList, "PostsList");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.posts = PostsList;
        this.clickListener = (Function1) clickListener;
    }


}
