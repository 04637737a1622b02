/*
 * Handles a tap on the post editor's close control. When the EditPost screen has unsaved changes,
 * it asks the screen's dialog helper for a discard confirmation and finishes the screen only on a
 * true answer. Otherwise it finishes the screen at once.
 */
package app.editpost;

import android.view.View;

import app.comments.AppDialogManager;

import com.evdera.games.xuserprofile.EditPost.EditPost;

public final class EditPostCloseListener implements View.OnClickListener {
    /**
     * Screen that is checked for unsaved changes and finished; the nested callback reaches it
     * through the outer listener instance.
     */
    public final EditPost editPost;

    public EditPostCloseListener(EditPost editPost) {
        this.editPost = editPost;
    }

    @Override
    public final void onClick(View v) {
        EditPost editor = this.editPost;
        if (editor.hasUnsavedChanges) {
            // Closes the screen only after the user confirms leaving
            final class DiscardConfirmedCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
                DiscardConfirmedCallback() {
                    super(1);
                }

                @Override
                public kotlin.Unit invoke(Boolean confirmed) {
                    // A false answer leaves the screen open with its edits intact.
                    if (confirmed) {
                        EditPostCloseListener.this.editPost.finish();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            editor.getDialogHelper().showConfirmDiscard(new DiscardConfirmedCallback());
        } else {
            editor.finish();
        }
    }
}
