/*
 * Observer for the user's followings list. Each emission replaces SharedState.myFollowings and
 * then sets firstLoad to false on Home's profile view model.
 */
package com.evdera.games.xhome;

import app.media.SharedState;
import app.myprofile.MyProfileViewModel;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the first followings list in shared state and clears firstLoad, so the one-time work in
 * Home.onCreate is skipped afterward.
 */
public final class FollowingsListObserver<T> implements Observer {
    public static final FollowingsListObserver INSTANCE;

    @Override
    public void onChanged(Object it) {
        ArrayList list = (ArrayList) it;
        // A null list throws, and in that case firstLoad stays true.
        Intrinsics.checkNotNull(list);
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        SharedState.myFollowings = list;
        MyProfileViewModel viewModel = Home.profileViewModel;
        // Home.profileViewModel must be set before the first emission; otherwise this throws after
        // the list has already been stored.
        Intrinsics.checkNotNull(viewModel);
        viewModel.firstLoad = false;
    }

    static {
        INSTANCE = new FollowingsListObserver();
    }
}
