/*
 * RecyclerView adapter that binds a list of NotificationModel entries to notification rows. Each
 * bind picks the row text and preview by notification type, sets the profile picture, and attaches
 * fresh click listeners for the picture, the row body and the clear button. That way a recycled
 * row always reflects the item at its current position.
 */
package app.notification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;

import app.chat.model.NotificationModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

import listeners.ToggleItemClickListener;

/**
 * Notification rows. A picture tap passes TRUE and a row tap FALSE to clickListener; the last row
 * also carries the clear-all button.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {
    public final List<NotificationModel> notifications;
    public final Function2 clickListener;

    public NotificationsAdapter(List<NotificationModel> notifications, Function2 clickListener) {
        this.notifications = notifications;
        this.clickListener = clickListener;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final NotificationsAdapter adapter = NotificationsAdapter.this;

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so changes to it must be followed by a notify call for the view to
        // update.
        return notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationModel item = notifications.get(position);
        View row = holder.itemView;
        SimpleDraweeView picture = row.findViewById(R.id.person_ProfilePictureFresco);
        SimpleDraweeView preview = row.findViewById(R.id.postPreviewImageView);
        TextView text = row.findViewById(R.id.notificationText);
        picture.setImageURI(item.followerProfilePicture);
        // FOLLOW gives "X started following you" with no preview. COMMENT gives "X commented: "
        // plus the comment text. Any other type, including null, is shown as a like with the
        // preview image.
        if (NotificationModel.NotificationType.FOLLOW.toString().equals(item.type)) {
            text.setText(item.followerName + " started following you");
            preview.setVisibility(View.GONE);
        } else {
            text.setText(NotificationModel.NotificationType.COMMENT.toString().equals(item.type)
                    ? item.followerName + " commented: " + item.commentText : item.followerName + " liked your post");
            preview.setVisibility(View.VISIBLE);
            preview.setImageURI(item.postPreviewURL);
        }
        // Listeners are replaced on each bind so they hold this position's item; the picture
        // passes 1 and the body 0.
        picture.setOnClickListener(new ToggleItemClickListener(1, holder, item));
        row.findViewById(R.id.parentBody).setOnClickListener(new ToggleItemClickListener(0, holder, item));
        View clearButton = row.findViewById(R.id.clearNotificationsButton);
        // Only the last position shows it: with 3 notifications, that is position 2. Setting GONE
        // otherwise matters because a recycled row may earlier have been the last one.
        clearButton.setVisibility(position == notifications.size() - 1 ? View.VISIBLE : View.GONE);
        // The clear listener also gets the button's text and progress views, looked up from this
        // row.
        clearButton.setOnClickListener(new ClearNotificationsClickListener(holder,
                row.findViewById(R.id.clearNotificationButtonText), row.findViewById(R.id.clearNotificationButtonProgress)));
    }
}
