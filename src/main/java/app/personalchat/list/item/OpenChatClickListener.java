/*
 * Forwards a tap on a personal chat row to the adapter's chat click callback, with the chat model
 * bound at construction.
 */
package app.personalchat.list.item;

import android.view.View;

import app.chat.model.ChatRoomModel;

public final class OpenChatClickListener implements View.OnClickListener {
    public final PersonalChatsAdapter.PersonalChatViewHolder host;
    public final ChatRoomModel chat;

    @Override
    public final void onClick(View view) {
        host.adapter.onChatClick.invoke(chat);
    }

    public OpenChatClickListener(PersonalChatsAdapter.PersonalChatViewHolder host, ChatRoomModel chat) {
        this.host = host;
        this.chat = chat;
    }
}
