/*
 * Shows a short toast saying the sender plugged the phone when a saved notice is tapped, using the
 * adapter's context. It never calls clickListener, and a null senderName appears in the toast as
 * the word null.
 */
package app.chat.rows;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.chat.model.GlobalChatMessage;
import kotlin.jvm.internal.Intrinsics;

public final class PluggedToastListener implements View.OnClickListener {
    public final GlobalChatMessage chat;
    public final ChatAdapter.UserSavedViewHolder holder;

    public PluggedToastListener(ChatAdapter.UserSavedViewHolder holder, GlobalChatMessage chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final void onClick(View it) {
      Context context = this.holder.adapter.context;
      Intrinsics.checkParameterIsNotNull(context, "context");
      String msg = chat.senderName + " plugged the phone";
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
      toast.show();
    }
}
