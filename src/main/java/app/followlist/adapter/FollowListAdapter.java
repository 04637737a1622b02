/*
 * Shows a list of users as rows, each with display name, username, profile thumbnail, an online
 * dot, and either a forward arrow or a "you" tag. The adapter holds the user list, a map from user
 * id to last-seen time in milliseconds, the viewer's own id and a click callback. onBindViewHolder
 * reads all four through the holder's adapter reference. Each row's click goes to
 * FollowUserClickListener, which calls the callback for every user except the viewer.
 */
package app.followlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserModel;
import app.scaleeffect.ScaleTouchEffect;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder must cast the holder it receives.
 * That cast holds because onCreateViewHolder only ever makes FollowViewHolder.
 */
public final class FollowListAdapter extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with attachToRoot false because RecyclerView adds the item view to the list
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followlist_person, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FollowViewHolder(view);
    }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FollowViewHolder followViewHolder =(FollowViewHolder) holder;
        Intrinsics.checkNotNullParameter(followViewHolder, "holder");
        UserModel user = this.followUsers.get(position);
        Intrinsics.checkNotNullParameter(user, "user");
        FrameLayout parentBody = followViewHolder.itemView.findViewById(R.id.parentBody);
        TextView displayName = followViewHolder.itemView.findViewById(R.id.person_DisplayName);
        TextView userName = followViewHolder.itemView.findViewById(R.id.person_Username);
        SimpleDraweeView profilePic = followViewHolder.itemView.findViewById(R.id.person_ProfilePictureFresco);
        ImageView arrowIcon = followViewHolder.itemView.findViewById(R.id.arrowIcon);
        TextView youTag = followViewHolder.itemView.findViewById(R.id.you_Tag);
        ImageView onlineSignifierView = followViewHolder.itemView.findViewById(R.id.onlineSignifierView);
        Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
        displayName.setText(user.displayName);
        Intrinsics.checkNotNullExpressionValue(userName, "userName");
        userName.setText(user.username);

         // Presence is looked up by the user's uId. A missing entry becomes 0, which measures the
         // gap from the epoch, so that user reads as offline.
         Map<String, Long> allUserPresenceInfoMap = followViewHolder.adapter.userPresenceInfo;
         String userIdToCheck = user.uId;
         Intrinsics.checkNotNullParameter(allUserPresenceInfoMap, "allUserPresenceInfoMap");
         Intrinsics.checkNotNullParameter(userIdToCheck, "userIdToCheck");

         Long storedPresence = allUserPresenceInfoMap.get(userIdToCheck);
         long  presenceInfo = (storedPresence == null ? Long.valueOf(0L) : storedPresence).longValue();

         // a user seen within the last two minutes counts as online
         long instantTime = System.currentTimeMillis() - presenceInfo;
         // Both divisions are on long, so the gap is cut to whole minutes before it is widened to
         // double. For example, 179,999 ms gives 179 s, then 2 min, which passes the check, while
         // 180,000 ms gives 3 and fails. A last-seen time in the future gives a negative gap and
         // also passes.
         double inMinutes = instantTime / 1000 / 60;
         boolean isUserOnline = inMinutes <= 2.0F;
         Intrinsics.checkNotNullExpressionValue(onlineSignifierView, "onlineSignifierView");
         if (isUserOnline) {
            onlineSignifierView.setVisibility(View.VISIBLE);
         } else {
            onlineSignifierView.setVisibility(View.GONE);
         }

         // The viewer's own row hides the arrow and shows the tag. Both branches set both views,
         // so no visibility is left over from an earlier bind of the same holder.
         if (Intrinsics.areEqual(user.uId, followViewHolder.adapter.myUserId)) {
            Intrinsics.checkNotNullExpressionValue(arrowIcon, "arrowIcon");
            arrowIcon.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(youTag, "youTag");
            youTag.setVisibility(View.VISIBLE);
         } else {
            Intrinsics.checkNotNullExpressionValue(arrowIcon, "arrowIcon");
            arrowIcon.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(youTag, "youTag");
            youTag.setVisibility(View.GONE);
         }

         profilePic.setImageURI(user.profileThumbnailURL);
        // A new listener is made on every bind and captures this row's user, so a rebound row
        // clicks through to the user it now shows.
        ScaleTouchEffect.attach(parentBody).setOnClickListener(new FollowUserClickListener(followViewHolder, user));

    }

    /**
     * Returning the position gives every row its own view type. RecyclerView pools holders by
     * type, so holders are never shared between positions, and onCreateViewHolder runs for each
     * new position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The id is the position itself, so it belongs to the slot, not the user, and changes if the
     * list is reordered.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public int getItemCount() {
        return this.followUsers.size();
    }

    /**
     * Stores the given map and list without copying, so later changes made through those
     * references show the next time a row is bound. The wildcard accepts a callback typed for any
     * supertype of UserModel. The unchecked cast is only ever invoked with a UserModel.
     */
    public FollowListAdapter(String myUserID, Map<String,Long> allUsersPresenceInfo, List<UserModel> followUsersList, Function1<? super UserModel, Unit> clickListener) {
       super();
        Intrinsics.checkNotNullParameter(myUserID, "myUserID");
        Intrinsics.checkNotNullParameter(allUsersPresenceInfo, "allUsersPresenceInfo");
        Intrinsics.checkNotNullParameter(followUsersList, "followUsersList");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.myUserId = myUserID;
        this.userPresenceInfo = allUsersPresenceInfo;
        this.followUsers = followUsersList;
        this.onItemClick = (Function1<UserModel, Unit>) clickListener;
    }

    /**
     * Holds the item view and a reference to the outer adapter. FollowUserClickListener reaches
     * myUserId and onItemClick through that reference.
     */
    public final class FollowViewHolder extends RecyclerView.ViewHolder {
        final FollowListAdapter adapter;

        public FollowViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.adapter = FollowListAdapter.this;
        }
    }

    public Map<String, Long> userPresenceInfo;
    public List<UserModel> followUsers;
    public final Function1<UserModel, Unit> onItemClick;
    public String myUserId;
}
