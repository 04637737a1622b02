/*
 * Dispatches a tap by the id of the pressed view; the adapter's press group wires it to the body
 * frame, the text and the icon container. The icon container reports the flag true, the body or
 * text reports false, and any other id does nothing.
 */
package app.chat.rows;

import android.view.View;

import com.wellabex.abouttodie.R;

import app.chat.model.GlobalChatMessage;

public final class PrimaryClickListener implements View.OnClickListener {
    public final GlobalChatMessage chat;
    public final ChatAdapter.PrimaryViewHolder holder;

    public PrimaryClickListener(ChatAdapter.PrimaryViewHolder holder, GlobalChatMessage chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final void onClick(View it) {
        int id = it.getId();
        if (id != R.id.messageBodyFrame) {
            if (id != R.id.messageText) {
                if (id == R.id.userIconContainer) {
                    this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(true));
                    return;
                }
                return;
            }
        }
        this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(false));
    }
}
