/*
 * Long-press handler for a MineViewHolder. On messageText or photoContainer it passes the message
 * with FALSE to the clickListener reached through holder.outer. It returns true on every path, so
 * the long press is reported as consumed even for other view ids, where no callback runs.
 */
package app.personalchat.adapter;

import android.view.View;

import app.chat.model.PersonalMessage;

import com.wellabex.abouttodie.R;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter.MineViewHolder holder;
    public final PersonalMessage message;

    public MessageLongClickListener(ChatAdapter.MineViewHolder mineViewHolder, PersonalMessage groupChatMessage) {
        this.holder = mineViewHolder;
        this.message = groupChatMessage;
    }

    @Override
    public final boolean onLongClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        int id = view.getId();
        if (id == R.id.messageText) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.FALSE);
        } else if (id != R.id.photoContainer) {
            return true;
        } else {
            this.holder.outer.clickListener.invoke(this.message, Boolean.FALSE);
        }
        return true;
    }
}
