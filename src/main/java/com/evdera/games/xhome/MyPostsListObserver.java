/*
 * Observer that keeps SharedState.myPosts pointing at the latest list of the user's posts.
 */
package com.evdera.games.xhome;

import app.media.SharedState;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each list of the user's own posts in SharedState.myPosts, replacing the previous one;
 * a null list throws.
 */
public final class MyPostsListObserver<T> implements Observer {
    public static final MyPostsListObserver INSTANCE;

    @Override
    public void onChanged(Object it) {
        ArrayList list = (ArrayList) it;
        // When this check throws, the previous list stays in SharedState.myPosts.
        Intrinsics.checkNotNull(list);
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        SharedState.myPosts = list;
    }

    static {
        INSTANCE = new MyPostsListObserver();
    }
}
