package app.comments;

import android.view.View;

import app.chat.model.GlobalChatMessage;

import kotlin.jvm.functions.Function1;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the dialog first, then passes the message's sender id to the callback as a string.
 */
public final class CommentSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function1 callback;
    public final GlobalChatMessage comment;

    public CommentSubmitListener(AlertDialog dialog, Function1 callback, GlobalChatMessage comment) {
        this.dialog = dialog;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
        this.callback.invoke(String.valueOf(this.comment.senderId));
    }
}
