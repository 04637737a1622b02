/*
 * Opens the profile page of a user tapped in the follow list. It builds an Intent for ProfilePage
 * that carries the user's uId under the key userID. It starts that Intent from the FollowList
 * activity, reached through the FollowsListener parent, with a slide-left transition.
 */
package app.followlist;

import android.content.Intent;

import app.chat.model.UserModel;

import com.evdera.games.xuserprofile.FollowList.FollowList;
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.wellabex.abouttodie.R;

import kotlin.jvm.internal.Intrinsics;

public final class FollowItemClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<UserModel, kotlin.Unit> {
    public final FollowList.FollowsListener parent;

    @Override
    public kotlin.Unit invoke(UserModel userModel) {
        Intrinsics.checkNotNullParameter(userModel, "it");
        Intent intent = new Intent(this.parent.followList.getApplicationContext(), ProfilePage.class);
        intent.putExtra("userID", userModel.uId);
        this.parent.followList.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to this launch.
        this.parent.followList.overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
        return kotlin.Unit.INSTANCE;
    }

    public FollowItemClickHandler(FollowList.FollowsListener observer) {
        super(1);
        this.parent = observer;
    }
}
