/*
 * Handles a tap on the clear-notifications control. It hides the button label and shows a progress
 * bar in its place. It then passes a notification model to the click callback that the host view
 * holder's adapter holds, with false as the second argument. The model's type is set to the
 * clear-all value.
 */
package app.notification.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.chat.model.NotificationModel;

import kotlin.jvm.internal.Intrinsics;

public final class ClearNotificationsClickListener implements View.OnClickListener {
    public final NotificationsAdapter.NotificationViewHolder host;

    public final TextView clearButtonText;

    public final ProgressBar clearButtonProgress;

    @Override
    public final void onClick(View view) {
        TextView buttonText = this.clearButtonText;
        Intrinsics.checkNotNullExpressionValue(buttonText, "clearNotificationButtonText");
        // This listener never switches them back.
        buttonText.setVisibility(View.GONE);

        ProgressBar buttonProgress = this.clearButtonProgress;
        Intrinsics.checkNotNullExpressionValue(buttonProgress, "clearNotificationButtonProgress");
        buttonProgress.setVisibility(View.VISIBLE);

        // Only the type is set on this model before it reaches the callback, so the type is the
        // one value the receiver gets from it.
        NotificationModel notification = new NotificationModel();
        notification.setType(NotificationModel.NotificationType.CLEAR_ALL_NOTIFICATIONS.toString());
        host.adapter.clickListener.invoke(notification, Boolean.FALSE);
    }

    public ClearNotificationsClickListener(NotificationsAdapter.NotificationViewHolder host, TextView clearButtonText, ProgressBar clearButtonProgress) {
        this.host = host;

        this.clearButtonText = clearButtonText;

        this.clearButtonProgress = clearButtonProgress;
    }
}
