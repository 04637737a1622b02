/*
 * Shows the signed-in user's notifications in a RecyclerView. onCreateView inflates the layout.
 * onViewCreated then gets the NotificationsViewModel, binds the views, asks the view model to load
 * and observes its notifications LiveData. Each emission hides the loading animation and drops
 * entries whose followerId is the current user. It then shows either the empty panel or a fresh
 * NotificationsAdapter wired to a NotificationClickHandler. When the filtered count differs from
 * the count stored in SessionPrefs, a sound plays and SharedState.counter is updated. Depending on
 * SharedState.busy, the count is then either saved or the Home notification indicator is shown.
 */
package app.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdera.games.xhome.Home;
import com.wellabex.abouttodie.R;

import app.chat.model.NotificationModel;
import app.comments.SessionPrefs;
import app.media.SharedState;
import app.media.SoundPlayer;
import app.notification.adapter.NotificationsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public final class NotificationsFragment extends Fragment {

    /**
     * These fields stay null until onViewCreated assigns them; getViewModel and getRecyclerView
     * throw if they are read earlier.
     */
    public NotificationsViewModel viewModel;
    public RecyclerView mRecyclerView;
    public LinearLayout panelNoNotifications;
    public LottieAnimationView loadingPanel;
    public NotificationsAdapter adapter;
    public SessionPrefs sharedPrefHelper;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same
        // instance, and its needsLoad flag, is returned across configuration changes.
        ViewModel provided = androidx.lifecycle.ViewModelProviders.of(this).get(NotificationsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "ViewModelProviders.of(th\u2026onsViewModel::class.java)");
        this.viewModel = (NotificationsViewModel) provided;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.sharedPrefHelper = new SessionPrefs(context);
        View found = view.findViewById(R.id.notificationsRecyclerView);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.notificationsRecyclerView)");
        this.mRecyclerView = (RecyclerView) found;
        found = view.findViewById(R.id.Panel_NoNotifications);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.Panel_NoNotifications)");
        this.panelNoNotifications = (LinearLayout) found;
        found = view.findViewById(R.id.loadingPanel);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.loadingPanel)");
        this.loadingPanel = (LottieAnimationView) found;

        NotificationsViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsViewModel");
            throw null;
        }
        // Loading starts before observe is registered without losing data, because LiveData
        // delivers its latest value when the observer becomes active. When needsLoad is already
        // false, no new subscription is made, but the stored list is still delivered.
        model.loadNotifications();
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsViewModel");
            throw null;
        }

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed,
        // and each new view registers a fresh one.
        model.notifications.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                List allNotificationList = (List) t;
                LottieAnimationView loadingView = loadingPanel;
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingPanel");
                    throw null;
                }
                loadingView.setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(allNotificationList, "allNotificationList");
                SessionPrefs sessionPrefs = sharedPrefHelper;
                if (sessionPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                    throw null;
                }
                // Example: with three notifications where one has followerId equal to this id,
                // filteredList ends up holding the other two.
                String userId = sessionPrefs.getUserId();
                // Notifications triggered by the current user are left out
                ArrayList filteredList = new ArrayList();
                Iterator iterator = allNotificationList.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!Intrinsics.areEqual(((NotificationModel) element).followerId, userId)) {
                        filteredList.add(element);
                    }
                }

                // In the empty case no count comparison happens, so the stored
                // allNotificationsCount is left unchanged.
                if (filteredList.isEmpty()) {
                    LinearLayout emptyPanel = panelNoNotifications;
                    if (emptyPanel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("panelNoNotifications");
                        throw null;
                    }
                    emptyPanel.setVisibility(View.VISIBLE);
                    getRecyclerView().setVisibility(View.GONE);
                } else {
                    SessionPrefs prefs = sharedPrefHelper;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                        throw null;
                    }

                    int size = filteredList.size();
                    prefs.init();
                    prefs.init();
                    // The stored count defaults to 0, so the first non-empty list always counts as
                    // a change. With a stored 4 and 5 filtered entries, the sound plays.
                    boolean countChanged = size != prefs.prefs.getInt("allNotificationsCount", 0);
                    if (countChanged) {
                        SoundPlayer.getInstance().playSound(requireContext(), R.raw.sound_notification);
                        SharedState.counter = filteredList.size();
                        // When busy, the new count is saved, so a later emission of the same size
                        // plays no sound. Otherwise only the indicator is shown and the stored
                        // count stays as it was, so later emissions of that size play the sound
                        // again.
                        if (SharedState.busy) {
                            SessionPrefs countPrefs = sharedPrefHelper;
                            if (countPrefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                throw null;
                            }

                            int count = SharedState.counter;
                            countPrefs.init();
                            // commit writes the preference synchronously before the observer
                            // continues.
                            countPrefs.editor.putInt("allNotificationsCount", count).commit();
                        } else {
                            // Home.notificationIndicator is a static field; reading it before it
                            // has been assigned throws here.
                            FrameLayout indicator = Home.notificationIndicator;
                            if (indicator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("notificationIndicator");
                                throw null;
                            }

                            indicator.setVisibility(View.VISIBLE);
                        }
                    }

                    LinearLayout emptyPanel = panelNoNotifications;
                    if (emptyPanel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("panelNoNotifications");
                        throw null;
                    }
                    emptyPanel.setVisibility(View.GONE);
                    getRecyclerView().setVisibility(View.VISIBLE);
                    // A new adapter replaces the previous one on every non-empty emission. The
                    // click handler keeps a reference to this fragment so it can start activities
                    // and reach the view model.
                    NotificationsAdapter notificationsAdapter = new NotificationsAdapter(filteredList, new NotificationClickHandler(NotificationsFragment.this));
                    Intrinsics.checkNotNullParameter(notificationsAdapter, "<set-?>");
                    NotificationsFragment.this.adapter = notificationsAdapter;
                    RecyclerView recycler = getRecyclerView();
                    NotificationsAdapter currentAdapter = adapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    recycler.setAdapter(currentAdapter);
                }
            }
        });
    }


    /**
     * throwUninitializedPropertyAccessException always throws, so a value is returned only once
     * onViewCreated has set the field. NotificationClickHandler reaches the view model through
     * this getter.
     */
    public final NotificationsViewModel getViewModel() {
        NotificationsViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsViewModel");
        }

        return model;

    }

    /**
     * Throws in the same way when called before onViewCreated; the observer uses it for every
     * visibility change and to set the adapter.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recycler = this.mRecyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        return recycler;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.frag_notifications, container, false);
    }
}
