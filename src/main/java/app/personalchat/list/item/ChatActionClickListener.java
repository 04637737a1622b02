/*
 * Forwards a tap on an unread chat row to the adapter's chat click callback. It passes the chat
 * model captured when the listener was created.
 */
package app.personalchat.list.item;

import android.view.View;

import app.chat.model.ChatRoomModel;

public final class ChatActionClickListener implements View.OnClickListener {
    public final PersonalChatsAdapter.UnreadChatViewHolder host;
    public final ChatRoomModel chat;

    @Override
    public final void onClick(View view) {
        host.adapter.onChatClick.invoke(chat);
    }

    public ChatActionClickListener(PersonalChatsAdapter.UnreadChatViewHolder host, ChatRoomModel chat) {
        this.host = host;
        this.chat = chat;
    }
}
