/*
 * Routes clicks from several profile-screen views by view ID. The share-first-memory and new-post
 * buttons open the fragment's image picker, and the edit card starts EditMyProfile. The followers
 * and followings buttons open FollowList for the fragment's user, but only when the count shown on
 * screen is non-zero. Other IDs are ignored.
 */
package app.myprofile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;
import com.evdera.games.xuserprofile.FollowList.FollowList;
import com.wellabex.abouttodie.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileButtonClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public ProfileButtonClickListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public final void onClick(View it) {
        Intent intent;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        int id = it.getId();
        if (id != R.id.ShareFirstMemoryButton && id != R.id.newPostButton) {
            // When countIsZero is true, no list is opened.
            boolean countIsZero = true;
            if (id == R.id.editProfileCard) {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), EditMyProfile.class));
            } else if (id != R.id.button_MyFollowings) {
                if (id == R.id.button_MyFollowers) {
                    TextView textView = this.fragment.followersCountText;
                    if (textView != null) {
                        // The count is parsed from the displayed text, so "12" opens the list
                        // while "0" does not. Text that is not a plain integer makes parseInt
                        // throw NumberFormatException.
                        if (Integer.parseInt(textView.getText().toString()) != 0) {
                            countIsZero = false;
                        }
                        if (!countIsZero) {
                            intent = new Intent(this.fragment.getContext(), FollowList.class);
                            intent.putExtra("userID", this.fragment.user.userId);
                            // true selects the followers list; the followings branch below sends
                            // false with the same userID.
                            intent.putExtra("showFollowers", true);
                            this.fragment.requireActivity().startActivity(intent);
                            // Sets the slide-left transition for the activity just started, so it
                            // must follow startActivity.
                            this.fragment.requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
                        }
                    } else {
                        // An unset count view raises the Kotlin uninitialized-property exception.
                        Intrinsics.throwUninitializedPropertyAccessException("text_FollowersCount");
                        throw null;
                    }
                }
            } else {
                TextView textView2 = this.fragment.followingsCountText;
                if (textView2 != null) {
                    if (Integer.parseInt(textView2.getText().toString()) != 0) {
                        countIsZero = false;
                    }
                    if (!countIsZero) {
                        intent = new Intent(this.fragment.getContext(), FollowList.class);
                        intent.putExtra("userID", this.fragment.user.userId);
                        intent.putExtra("showFollowers", false);
                        this.fragment.requireActivity().startActivity(intent);
                        this.fragment.requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("text_FollowingsCount");
                    throw null;
                }
            }
        } else {
            this.fragment.openImagePicker();
        }
    }
}
