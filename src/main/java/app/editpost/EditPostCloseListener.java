package app.editpost;

import android.view.View;

import app.comments.AppDialogManager;

import com.evdera.games.xuserprofile.EditPost.EditPost;

public final class EditPostCloseListener implements View.OnClickListener {
    public final EditPost editPost;

    public EditPostCloseListener(EditPost editPost) {
        this.editPost = editPost;
    }

    @Override
    public final void onClick(View v) {
        EditPost post = this.editPost;
        // With unsaved changes, the screen stays open unless the discard dialog reports true.
        // Without them, it closes at once.
        if (post.hasUnsavedChanges) {
            // Closes the screen only after the user confirms leaving
            final class DiscardConfirmedCallback extends y.j.b.f implements y.j.a.b<Boolean, y.f> {
                DiscardConfirmedCallback() {
                    super(1);
                }

                @Override
                public Object a(Object obj) {
                    // A false answer keeps the editor and its edits open.
                    if ((Boolean) obj) {
                        EditPostCloseListener.this.editPost.finish();
                    }
                    return y.f.a;
                }
            }
            AppDialogManager.showDiscardChangesDialog$default(post.getDialogHelper(), null, new DiscardConfirmedCallback(), 1);
        } else {
            post.finish();
        }
    }
}
