package search;

import android.view.View;

import com.wellabex.xsearch.UserSearch;

public final class UserSearchClickListener implements View.OnClickListener {
    public final UserSearch userSearch;


    public UserSearchClickListener(UserSearch search) {
        super();

        userSearch = search;

    }

    /**
     * Every click runs onCleared on the search's view model, whatever view was clicked.
     * Then it closes the search.
     */
    @Override
    public final void onClick(View it) {

        userSearch.viewModel.onCleared();
        userSearch.finish();
    }
}
