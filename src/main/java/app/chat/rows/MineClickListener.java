/*
 * Passes a tap on an own message to the adapter's clickListener as the bound message with the flag
 * false, reading the callback from the adapter at tap time.
 */
package app.chat.rows;

import android.view.View;

import app.chat.model.GlobalChatMessage;

public final class MineClickListener implements View.OnClickListener {
    public final GlobalChatMessage chat;
    public final ChatAdapter.MineViewHolder holder;

    public MineClickListener(ChatAdapter.MineViewHolder holder, GlobalChatMessage chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final void onClick(View it) {
        this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(false));
    }
}
