/*
 * Passes the EditPost screen to PostChangeWatcher and adds nothing; all behavior is inherited from
 * that class.
 */
package com.evdera.games.posts.editpost;

import app.editpost.PostChangeWatcher;

import com.evdera.games.xuserprofile.EditPost.EditPost;

/** Watches one field of EditPost, see PostChangeWatcher. */
public final class CountryTextWatcher extends PostChangeWatcher {
    public CountryTextWatcher(EditPost editPost) {
        super(editPost);
    }
}
