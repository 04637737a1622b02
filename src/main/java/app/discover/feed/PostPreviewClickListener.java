/*
 * Handles clicks on the six preview cells of one SextuplePost: the clicked view's id selects one
 * of postModelOne to postModelSix, and that post is passed with FALSE to the adapter's
 * clickListener. The SextuplePost is fixed at construction, so one listener can serve all six
 * cells of a row.
 */
package app.discover.feed;

import android.view.View;

import com.wellabex.abouttodie.R;

import app.chat.model.PostModel;
import app.chat.model.SextuplePost;

/** Handles clicks on one of the six post previews of a SextuplePost:
 * passes the clicked post to the adapter's click listener.
 **/
public final class PostPreviewClickListener implements View.OnClickListener {

    public final PostFeedAdapter.HeaderViewHolder holder;
    public final SextuplePost model;

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function2 clickListener;
        Boolean openSearch;
        PostModel postModel;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        int id = view.getId();
        // Each postPreview…Body id maps to the post field with the same number, for example
        // postPreviewThreeBody to postModelThree.
        if (id == R.id.postPreviewOneBody) {
            clickListener = holder.adapter.clickListener;
            openSearch = Boolean.FALSE;
            postModel = model.postModelOne;
        } else if (id == R.id.postPreviewTwoBody) {
            clickListener = holder.adapter.clickListener;
            openSearch = Boolean.FALSE;
            postModel = model.postModelTwo;
        } else if (id == R.id.postPreviewThreeBody) {
            clickListener = holder.adapter.clickListener;
            openSearch = Boolean.FALSE;
            postModel = model.postModelThree;
        } else if (id == R.id.postPreviewFourBody) {
            clickListener = holder.adapter.clickListener;
            openSearch = Boolean.FALSE;
            postModel = model.postModelFour;
        } else if (id == R.id.postPreviewFiveBody) {
            clickListener = holder.adapter.clickListener;
            openSearch = Boolean.FALSE;
            postModel = model.postModelFive;
        } else if (id != R.id.postPreviewSixBody) {
            return;
        } else {
            clickListener = holder.adapter.clickListener;
            openSearch = Boolean.FALSE;
            postModel = model.postModelSix;
        }
        // A matched cell whose post field is null throws here, so the click listener is never
        // given null.
        kotlin.jvm.internal.Intrinsics.checkNotNull(postModel);
        clickListener.invoke(openSearch, postModel);
    }

    public PostPreviewClickListener(PostFeedAdapter.HeaderViewHolder headerViewHolder, SextuplePost sextuplePost) {
        holder = headerViewHolder;
        model = sextuplePost;
    }
}
