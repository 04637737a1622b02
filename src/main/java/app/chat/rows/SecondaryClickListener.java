/*
 * Passes a tap on a follow-on message to the adapter's clickListener with the bound message and
 * false. Unlike the first-row listener, it does not check which view was pressed.
 */
package app.chat.rows;

import android.view.View;

import app.chat.model.GlobalChatMessage;

public final class SecondaryClickListener implements View.OnClickListener {
    public final GlobalChatMessage chat;
    public final ChatAdapter.SecondaryViewHolder holder;

    public SecondaryClickListener(ChatAdapter.SecondaryViewHolder holder, GlobalChatMessage chat) {
        this.holder = holder;
        this.chat = chat;
    }

    @Override
    public final void onClick(View it) {
        this.holder.adapter.clickListener.invoke(this.chat, Boolean.valueOf(false));
    }
}
