/*
 * Kotlin function object that, given a clicked post, starts the ViewPost activity from the owning
 * MyProfileFragment with the post attached under the extra key ClickedPostData.
 */
package app.myprofile;

import android.content.Intent;

import com.evdera.games.xuserprofile.ViewPost.ViewPost;

import app.chat.model.PostModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostClickHandler extends Lambda<Unit> implements Function1<PostModel, Unit> {
    public final MyProfileFragment owner;

    @Override
    public Unit invoke(PostModel clickedPost) {
        Intrinsics.checkNotNullParameter(clickedPost, "clickedPost");
        Intent intent = new Intent(this.owner.getContext(), ViewPost.class);
        // This putExtra overload takes a Serializable or Parcelable, so PostModel must be one of
        // them.
        intent.putExtra("ClickedPostData", clickedPost);
        this.owner.requireActivity().startActivity(intent);
        return Unit.INSTANCE;
    }

    public PostClickHandler(MyProfileFragment postsOwner) {
        // super(1) declares the function's arity of one argument.
        super(1);
        this.owner = postsOwner;
    }
}
