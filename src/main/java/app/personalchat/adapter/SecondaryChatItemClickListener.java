/*
 * Routes taps on a Secondary chat row to the adapter's click callback. It passes the message bound
 * to that row and a Boolean that tells which child was tapped. One instance can be set on both the
 * text and the photo view, because onClick branches on the tapped view's id.
 */
package app.personalchat.adapter;

import android.view.View;

import app.chat.model.PersonalMessage;

import com.wellabex.abouttodie.R;

/**
 * For a Secondary holder, a text tap passes FALSE and a photo tap passes TRUE. Other ids do
 * nothing.
 */
public final class SecondaryChatItemClickListener implements View.OnClickListener {
    public final ChatAdapter.SecondaryViewHolder holder;
    public final PersonalMessage message;

    public SecondaryChatItemClickListener(ChatAdapter.SecondaryViewHolder secondaryViewHolder, PersonalMessage groupChatMessage) {
        this.holder = secondaryViewHolder;
        this.message = groupChatMessage;
    }

    @Override
    public final void onClick(View view) {
        // A null view throws NullPointerException here.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        int id = view.getId();
        if (id == R.id.messageText) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.FALSE);
        } else if (id == R.id.photoContainer) {
            this.holder.outer.clickListener.invoke(this.message, Boolean.TRUE);
        }
    }
}
