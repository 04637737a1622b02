package app.followlist;

import android.content.Intent;

import app.chat.model.UserModel;

import com.evdera.games.xuserprofile.FollowList.FollowList$ListObserver;
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.wellabex.abouttodie.R;

import y.j.b.e_2;

public final class FollowItemClickHandler extends y.j.b.f implements y.j.a.b<UserModel, y.f> {
    public final FollowList$ListObserver parent;

    @Override
    public Object a(Object obj) {
        UserModel userModel = (UserModel) obj;
        e_2.e(userModel, "it");
        Intent intent = new Intent(this.parent.this$0.getApplicationContext(), ProfilePage.class);
        // ProfilePage opens for the tapped user. Its uId travels under the "userID" extra key.
        intent.putExtra("userID", userModel.uId);
        this.parent.this$0.startActivity(intent);
        // The transition override must come right after startActivity to apply to this launch.
        this.parent.this$0.overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
        return y.f.a;
    }

    public FollowItemClickHandler(FollowList$ListObserver observer) {
        super(1);
        this.parent = observer;
    }
}
