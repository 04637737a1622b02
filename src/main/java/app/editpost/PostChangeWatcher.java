/*
 * Text watcher for the post editor that flags unsaved edits and reveals the update button whenever
 * a watched field changes.
 */
package app.editpost;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evdera.games.xuserprofile.EditPost.EditPost;

/**
 * Watches one field of EditPost: an edit marks the post changed and shows the update button.
 */
public class PostChangeWatcher implements TextWatcher {
    public final EditPost editPost;

    public PostChangeWatcher(EditPost editPost) {
        this.editPost = editPost;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including a setText made after the watcher is attached, and
        // nothing here sets the flag back to false.
        editPost.hasUnsavedChanges = true;
        editPost.getUpdatePostButton().setVisibility(View.VISIBLE);
    }
}
