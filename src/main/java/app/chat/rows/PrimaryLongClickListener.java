package app.chat.rows;

import android.view.View;

import com.wellabex.abouttodie.R;

import app.chat.model.GlobalChatMessage;

/**
 * Dispatches by the pressed view's id. The icon container reports the icon flag true, the body frame
 * or the text reports false, and any other view is consumed without a callback.
 */
public final class PrimaryLongClickListener implements View.OnLongClickListener {
    public final GlobalChatMessage chat;
    public final ChatAdapter.PrimaryViewHolder holder;

    public PrimaryLongClickListener(ChatAdapter.PrimaryViewHolder holder, GlobalChatMessage chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final boolean onLongClick(View it) {
        int id = it.getId();
        if (id != R.id.messageBodyFrame) {
            if (id != R.id.messageText) {
                if (id == R.id.userIconContainer) {
                    this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(true));
                }
                return true;
            }
        }
        this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(false));
        return true;
    }
}
