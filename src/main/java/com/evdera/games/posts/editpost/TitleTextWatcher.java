/*
 * Passes the EditPost screen to PostChangeWatcher and adds nothing; all behavior is inherited from
 * that class.
 */
package com.evdera.games.posts.editpost;

import app.editpost.PostChangeWatcher;

import com.evdera.games.xuserprofile.EditPost.EditPost;

/** Watches one field of EditPost, see PostChangeWatcher. */
public final class TitleTextWatcher extends PostChangeWatcher {
    public TitleTextWatcher(EditPost editPost) {
        super(editPost);
    }
}
