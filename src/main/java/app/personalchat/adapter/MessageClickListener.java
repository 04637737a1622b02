/*
 * Click handler bound to a MineViewHolder and its PersonalMessage. A tap on either messageText or
 * photoContainer calls the clickListener reached through holder.outer with the message and FALSE,
 * so both views produce the same call. Any other view id is ignored.
 */
package app.personalchat.adapter;

import android.view.View;

import app.chat.model.PersonalMessage;

import com.wellabex.abouttodie.R;

public final class MessageClickListener implements View.OnClickListener {
    public final ChatAdapter.MineViewHolder holder;
    public final PersonalMessage message;

    public MessageClickListener(ChatAdapter.MineViewHolder mineViewHolder, PersonalMessage groupChatMessage) {
        this.holder = mineViewHolder;
        this.message = groupChatMessage;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        int id = view.getId();
        if (id == R.id.messageText) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.FALSE);
        } else if (id == R.id.photoContainer) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.FALSE);
        }
    }
}
