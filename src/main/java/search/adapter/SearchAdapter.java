/*
 * Binds a list of UserProfile objects to RecyclerView rows inflated from item_searched_person.
 * Each bind fills in the display name, username, and thumbnail, shows the you tag only when the
 * profile's userId equals myUserId, and routes taps on parentBody, wrapped by ScaleTouchEffect,
 * through a UserClickListener to the clickListener given to the constructor. setUsers swaps the
 * backing list without notifying the RecyclerView.
 */
package search.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;

import app.chat.model.UserProfile;
import app.scaleeffect.ScaleTouchEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    public String myUserId;
    public List<UserProfile> users;
    public final Function1<UserProfile, Unit> clickListener;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searched_person, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // users.get throws if position is outside the current list, so the list must match the
        // count last given to the RecyclerView.
        final UserProfile user = users.get(position);
        Intrinsics.checkNotNullParameter(user, "user");

            final FrameLayout parentBody = (FrameLayout) holder.itemView.findViewById(R.id.parentBody);

            final TextView userDisplayName = (TextView) holder.itemView.findViewById(R.id.person_DisplayName);

            final TextView userNameTextView = (TextView) holder.itemView.findViewById(R.id.person_UserName);

            final SimpleDraweeView profilePicture = (SimpleDraweeView) holder.itemView.findViewById(R.id.person_ProfilePictureFresco);

            final TextView youTagTextView = (TextView) holder.itemView.findViewById(R.id.you_Tag);

            ImageView onlineSignifierImageView;
            onlineSignifierImageView = (ImageView) holder.itemView.findViewById(R.id.onlineSignifierView);

            Intrinsics.checkNotNullExpressionValue(userDisplayName, "displayName");
            userDisplayName.setText(user.displayName);
            Intrinsics.checkNotNullExpressionValue(userNameTextView, "userName");
            userNameTextView.setText(user.username);

            Log.e("ff", String.valueOf(user.username));


            // areEqual also handles a null userId or myUserId without throwing.
            final boolean doesItBelongToCallingUser = Intrinsics.areEqual(user.userId, myUserId);
            Intrinsics.checkNotNullExpressionValue(youTagTextView, "youTag");
            // GONE also removes the tag's space from the layout for other users.
            youTagTextView.setVisibility(doesItBelongToCallingUser ? View.VISIBLE : View.GONE);
            profilePicture.setImageURI(user.profileThumbnailURL);

            // A fresh listener captures this holder and user on every bind, replacing any earlier
            // one.
            ScaleTouchEffect.attach(parentBody).setOnClickListener(new UserClickListener(holder, user));

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Only the reference changes; a notify call is still needed for the rows to redraw.
     */
    public final void setUsers( List<UserProfile> users) {
        Intrinsics.checkNotNullParameter(users, "<set-?>");
        this.users = users;
    }


    /**
     * searchAdapter gives UserClickListener a way back to this adapter's clickListener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        // The adapter that created this holder
        final SearchAdapter searchAdapter = SearchAdapter.this;

        public ViewHolder( View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }


    /**
     * The given list is stored as is, so later changes to it show up in getItemCount and binding.
     */
    public SearchAdapter(String myUserID, List<UserProfile> usersList, Function1<? super UserProfile, Unit> clickListener) {
        super();
        Intrinsics.checkNotNullParameter(myUserID, "myUserID");
        Intrinsics.checkNotNullParameter(usersList, "usersList");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");

            this.myUserId = myUserID;
            this.users = usersList;
            this.clickListener = (Function1) clickListener;

    }
}
