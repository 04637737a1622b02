/*
 * Long-press counterpart of the click handler for a PeopleViewHolder. A long press on messageText
 * passes the message with FALSE, and one on photoContainer passes it with TRUE, to the
 * clickListener reached through holder.outer. Every path returns true, so Android treats each long
 * press as consumed, even on other views where no callback runs.
 */
package app.personalchat.adapter;

import android.view.View;

import app.chat.model.PersonalMessage;

import com.wellabex.abouttodie.R;

public final class ChatItemLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter.PeopleViewHolder holder;
    public final PersonalMessage message;

    public ChatItemLongClickListener(ChatAdapter.PeopleViewHolder peopleViewHolder, PersonalMessage groupChatMessage) {
        this.holder = peopleViewHolder;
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
            this.holder.outer.clickListener.invoke(this.message, Boolean.TRUE);
        }
        return true;
    }
}
