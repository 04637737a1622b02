/*
 * Treats a long press on an own message exactly like a tap, calling the adapter's clickListener
 * with the message and false. It returns true so the press counts as handled.
 */
package app.chat.rows;

import android.view.View;

import app.chat.model.GlobalChatMessage;

public final class MineLongClickListener implements View.OnLongClickListener {
    public final GlobalChatMessage chat;
    public final ChatAdapter.MineViewHolder holder;

    public MineLongClickListener(ChatAdapter.MineViewHolder holder, GlobalChatMessage chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final boolean onLongClick(View it) {
        this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(false));
        return true;
    }
}
