/*
 * Click handler bound to one PeopleViewHolder and one PersonalMessage. A tap on messageText calls
 * the clickListener reached through holder.outer with the message and FALSE; a tap on
 * photoContainer calls it with the message and TRUE. Taps on any other view id do nothing.
 */
package app.personalchat.adapter;

import android.view.View;

import app.chat.model.PersonalMessage;

import com.wellabex.abouttodie.R;

public final class ChatItemClickListener implements View.OnClickListener {
    public final ChatAdapter.PeopleViewHolder holder;
    public final PersonalMessage message;

    public ChatItemClickListener(ChatAdapter.PeopleViewHolder peopleViewHolder, PersonalMessage groupChatMessage) {
        this.holder = peopleViewHolder;
        this.message = groupChatMessage;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        int id = view.getId();
        if (id == R.id.messageText) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.FALSE);
        } else if (id == R.id.photoContainer) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.TRUE);
        }
    }
}
