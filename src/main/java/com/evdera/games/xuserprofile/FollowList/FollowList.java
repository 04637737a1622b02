/*
 * Lists the followers or followings of the user whose id arrives in the userID intent extra, with
 * the signed-in user pinned to the top. Loading runs in two stages through FollowListViewModel:
 * onCreate requests presence info, its observer stores the map and asks for followers or
 * followings depending on showFollowers, and the usersList observer then builds a
 * FollowListAdapter from the users, the signed-in id and the presence map. That observer also
 * enables the search field and swaps in a SearchTextWatcher over the same ordered list. The
 * recycler stays hidden until a list arrives, when the progress bar is hidden instead.
 */
package com.evdera.games.xuserprofile.FollowList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.UserModel;
import app.comments.AppDialogManager;
import app.comments.SessionPrefs;
import app.followlist.FollowItemClickHandler;
import app.followlist.FollowListCloseListener;
import app.followlist.FollowListViewModel;
import app.followlist.SearchTextWatcher;
import app.followlist.adapter.FollowListAdapter;
import app.util.CollectionUtils;

import com.wellabex.abouttodie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

public final class FollowList extends AppCompatActivity {
    public FollowListViewModel viewModel;
    public FollowListAdapter adapter;
    public RecyclerView usersListRecyclerView;
    public ImageView backButton;
    public TextView title;
    public ProgressBar progressBar;
    public EditText search;
    public SearchTextWatcher searchWatcher;
    public TextView noUserFound;
    public SessionPrefs sharedPrefHelper;
    public AppDialogManager dialogHelper;
    public String userId;
    /**
     * Chooses between the followers and followings requests; read from the showFollowers extra,
     * defaulting to true.
     */
    public boolean showFollowers = true;
    /**
     * Kept as a string, never null, so the pinning comparison and the adapter get a value; filled
     * from SessionPrefs in onCreate.
     */
    public String currentUserId = "";
    /**
     * Starts empty and is replaced by the map delivered to the presence observer before that
     * observer requests a list, so each adapter is built with the presence data that preceded its
     * load.
     */
    public Map<String, Long> presenceInfo = MapsKt.emptyMap();

    /**
     * Static accessors for the no-result text and the adapter; the usersList observer uses
     * getAdapter when attaching the adapter it just built.
     */
    public static final TextView getNoUserFoundText(FollowList followList) {
        return followList.noUserFound;
    }

    public final TextView getNoUserFoundText() { return noUserFound; }

    public static final FollowListAdapter getAdapter(FollowList followList) {
        return followList.adapter;
    }

    /** The list observer; the row click handler and the search watcher reach the page through followList. */
    public abstract class FollowsListener implements Observer<ArrayList<UserModel>> {
        public final FollowList followList = FollowList.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_follow_list);
        ViewModel model = ViewModelProviders.of(this).get(FollowListViewModel.class);
        this.viewModel = (FollowListViewModel) model;
        this.sharedPrefHelper = new SessionPrefs(this);

        (this.dialogHelper = new AppDialogManager(this)).showNoInternetDialog(this.getLifecycle());
        View view = this.findViewById(R.id.usersListRecyclerView);
        this.usersListRecyclerView = (RecyclerView) view;
        view = this.findViewById(R.id.backButton);
        this.backButton = (ImageView) view;
        view = this.findViewById(R.id.Title);
        this.title = (TextView) view;
        view = this.findViewById(R.id.loadingPanel);
        this.progressBar = (ProgressBar) view;
        view = this.findViewById(R.id.searchField);
        this.search = (EditText) view;
        view = this.findViewById(R.id.noUserFoundText);
        this.noUserFound = (TextView) view;

        this.usersListRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));

        // Hidden until the usersList observer has a list to show.
        this.usersListRecyclerView.setVisibility(View.GONE);

        this.backButton.setOnClickListener(new FollowListCloseListener(this));

        String storedUserId = this.sharedPrefHelper.getUserId();
        String ownId = storedUserId;
        // A missing stored id falls back to the empty string.
        if (storedUserId == null) {
            ownId = "";
        }

        this.currentUserId = ownId;

        // Reading the extras and requesting presence share one guard, so a failure shows a toast
        // and may leave userId null.
        try {
            this.userId = this.getIntent().getStringExtra("userID");
            this.showFollowers = this.getIntent().getBooleanExtra("showFollowers", true);
            this.viewModel.loadPresenceInfo();
        }
        catch (Exception e) {
            Context context = this.getApplicationContext();
            CharSequence message = "Unable to show now. Please try after some time";
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        }

        // Only warns; with userId still null the presence observer's requireNonNull throws and its
        // catch silently skips the load, so no list is requested from there.
        if (this.userId == null) {
            Context context = this.getApplicationContext();
            CharSequence message = "Unable to show now. Please try after some time";
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        }

        // Each presence update triggers a fresh followers or followings load, so the list is
        // requested again whenever the presence map changes.
        this.viewModel.getPresenceInfo().observe(this, new Observer<Map<String, Long>>() {
          @Override
          public void onChanged(Map<String, Long> it) {
            try {
              FollowList.this.presenceInfo = it;
              if(FollowList.this.showFollowers) {
                FollowListViewModel followersModel = FollowList.this.viewModel;
                followersModel.loadFollowers(Objects.requireNonNull(FollowList.this.userId));
                TextView followersTitle = FollowList.this.title;
                CharSequence followersText = "All Followers";
                followersTitle.setText(followersText);
              }
              else {
                FollowListViewModel followingsModel = FollowList.this.viewModel;

                String shownUserId = FollowList.this.userId;
                followingsModel.loadFollowings(Objects.requireNonNull(shownUserId));
                TextView followingsTitle = FollowList.this.title;
                CharSequence followingsText = "All Followings";
                followingsTitle.setText(followingsText);
              }
            } catch (Exception ignored) {
              return;
            }
          }
        });

        // Runs each time the view model publishes a list, rebuilding the adapter and search
        // watcher from scratch.
        this.viewModel.usersList.observe(this, new FollowsListener() {
            @Override
            public void onChanged(ArrayList<UserModel> userList) {
                try {
                    FollowList.this.progressBar.setVisibility(View.GONE);

                    FollowList.this.usersListRecyclerView.setVisibility(View.VISIBLE);
                    List<UserModel> users = CollectionUtils.toList(userList);
                    // The signed-in user is moved to the top of the list
                    ArrayList<UserModel> sortedUsers = new ArrayList<>();
                    for (UserModel user : users) {
                        if (Objects.equals(user.uId, FollowList.this.currentUserId)) {
                            // Inserting at index 0 pins the match: users A, me, B become me, A, B,
                            // and the others keep their original order.
                            sortedUsers.add(0, user);
                        } else {
                            sortedUsers.add(user);
                        }
                    }
                    FollowList followList = FollowList.this;
                    // The click handler receives this observer and reaches the activity through
                    // its followList field.
                    followList.adapter = new FollowListAdapter(followList.currentUserId, followList.presenceInfo, sortedUsers, new FollowItemClickHandler(this));
                    followList = FollowList.this;

                    followList.usersListRecyclerView.setAdapter(FollowList.getAdapter(followList));

                    FollowList.this.search.setEnabled(true);

                    // Removing the previous watcher first leaves one active watcher, so searches
                    // filter the latest list and not an older one.
                    FollowList.this.search.removeTextChangedListener(FollowList.this.searchWatcher);
                    // The new watcher gets the same pinned list the adapter shows.
                    FollowList.this.search.addTextChangedListener(FollowList.this.searchWatcher = new SearchTextWatcher(this, sortedUsers));
                }
                catch (Exception ignored) {
                }
            }
        });
    }
}
