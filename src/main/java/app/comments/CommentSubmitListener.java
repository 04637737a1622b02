package app.comments;

import android.view.View;

import app.chat.model.PersonalChatMessage;

import kotlin.jvm.functions.Function1;

import u.b.c.g;

/**
 * Closes the dialog first, then passes the comment's value to the callback as a string.
 */
public final class CommentSubmitListener implements View.OnClickListener {
    public final g dialog;
    public final Function1 callback;
    public final PersonalChatMessage comment;

    public CommentSubmitListener(g dialog, Function1 callback, PersonalChatMessage comment) {
        this.dialog = dialog;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
        this.callback.invoke(String.valueOf(this.comment.value));
    }
}
