/*
 * Callback for a post tap on the profile page. It builds an Intent for ViewPost from the
 * application context, puts the clicked post under the "ClickedPostData" extra, and starts it from
 * the page it reaches through the observer's outer field.
 */
package app.profile.viewmodel;

import android.content.Intent;

import app.chat.model.PostModel;

import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.evdera.games.xuserprofile.ViewPost.ViewPost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPostAction extends Lambda<Unit> implements Function1<PostModel, Unit> {

    public final ProfilePage.PostsObserver postsObserver;

    @Override
    public Unit invoke(PostModel clickedPost) {
        Intrinsics.checkNotNullParameter(clickedPost, "clickedPost");
        Intent in = new Intent(postsObserver.outer.getApplicationContext(), ViewPost.class);
        // Putting a PostModel into the Intent requires it to be Parcelable or Serializable. The
        // key must match the one the receiving activity reads.
        in.putExtra("ClickedPostData", clickedPost);
        postsObserver.outer.startActivity(in);
        return Unit.INSTANCE;
    }

    public OpenPostAction(ProfilePage.PostsObserver observer) {
        super(1);
        postsObserver = observer;
    }
}
