/*
 * Forwards a click on a notification row to the adapter's clickListener, passing the row's
 * NotificationModel and a flag fixed by mode: false for mode 0 and true for mode 1.
 */
package listeners;

import android.view.View;

import app.chat.model.NotificationModel;
import app.notification.adapter.NotificationsAdapter;

public final class ToggleItemClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int mode;
        @Override
        public final void onClick(View view) {
            int mode = this.mode;
            // Any mode other than 0 or 1 throws a NullPointerException. The target must be a
            // NotificationViewHolder and the item a NotificationModel, or the casts fail.
            if(mode !=0 ){
                if(mode != 1) {
                    throw null;
                }
                else{
                    ((NotificationsAdapter.NotificationViewHolder) this.target).adapter.clickListener.invoke((NotificationModel) this.item, Boolean.TRUE);
                }
            }
            else {
                ((NotificationsAdapter.NotificationViewHolder) this.target).adapter.clickListener.invoke((NotificationModel) this.item, Boolean.FALSE);
            }
        }

        public ToggleItemClickListener(final int i, final Object target, final Object item) {
            super();
            this.mode = i;
            this.target = target;
            this.item = item;
        }
}
