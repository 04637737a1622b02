/*
 * Shows a three-column grid of discover posts that can be pulled to refresh, and opens the search,
 * profile or post screen when items are tapped. Content is requested from the view model when the
 * view is created and again on each refresh. Two observers push the results into one adapter that
 * starts out empty. Discover results set the post items and quote, with the first six posts packed
 * into one grouped item at the top, while people results set the suggestions separately.
 */
package app.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.model.PostModel
import app.chat.model.SextuplePost
import app.chat.model.UserProfile
import app.discover.feed.PostFeedAdapter
import app.util.CollectionUtils
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage
import com.evdera.games.xuserprofile.ViewPost.ViewPost
import com.wellabex.abouttodie.R
import com.wellabex.xsearch.UserSearch

class DiscoverFragment : Fragment() {

    private lateinit var viewModel : DiscoverViewModel
    private lateinit var discoverPostsAdapter : PostFeedAdapter

    //views
    private lateinit var discoverRecyclerView:    RecyclerView
    private lateinit var swipeRefreshLayout:      SwipeRefreshLayout
    private lateinit var loadingPanel:            ProgressBar

    override fun onStart()
    {
        super.onStart()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
        savedInstanceState : Bundle?): View? {
        return inflater.inflate(R.layout.frag_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Scoped to this fragment, so later calls for the same fragment return the same view model
        // instance.
        viewModel = ViewModelProviders.of(this).get(DiscoverViewModel::class.java)

        //**** init views ****\\

        discoverRecyclerView =        view.findViewById(R.id.DiscoverRecyclerView)
        swipeRefreshLayout =          view.findViewById(R.id.refreshingPanel)
        loadingPanel =                view.findViewById(R.id.loadingPanel)

        val manager = GridLayoutManager(requireContext(), 3)
        // Span sizes per position come from HeaderSpanSizeLookup instead of the default of one
        // column each.
        manager.spanSizeLookup = HeaderSpanSizeLookup()
        discoverRecyclerView.layoutManager = manager
        // Content is requested before the observers below are registered; LiveData still delivers
        // its latest value to an observer added later.
        viewModel.subscribeDiscover()

        //**** events ****\\
        
        swipeRefreshLayout.setOnRefreshListener()
        {
            // Hides the pull-to-refresh list entirely and shows loadingPanel instead. The
            // discoverResults observer swaps them back when new results arrive.
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.visibility = View.GONE
            loadingPanel.visibility = View.VISIBLE
            viewModel.subscribeDiscover()
        }

        //Setup recyclerview adapter
        val inflater = LayoutInflater.from(requireContext())
        // Starts with no items, an empty quote and no suggestions; the observers below replace all
        // three once results arrive.
        discoverPostsAdapter = PostFeedAdapter(inflater,
            ArrayList(),
            "",
            ArrayList())
        { click, data ->
            if(click)
            {
                // A true click flag always opens user search, whatever the data is.
                startActivity(Intent(requireContext(), UserSearch::class.java))
            }
            else
            {
                // The search box sends its Boolean as data.
                if(data is Boolean)
                {
                    startActivity(Intent(requireContext(), UserSearch::class.java))
                }
                // This check is not chained to the Boolean check, but a Boolean is never a
                // UserProfile or PostModel, so at most one screen opens.
                if(data is UserProfile)
                {

                    Intent(requireContext(), ProfilePage::class.java)
                        .apply {
                            // The profile screen receives only the user's id, under the "userID"
                            // key.
                            putExtra("userID", data.userId)
                        }
                        .also {
                            requireActivity().startActivity(it)
                            // Applied right after startActivity so the new screen opens with the
                            // slide-left animation pair.
                            requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
                        }
                }
                else if(data is PostModel)
                {
                    Intent(requireContext(), ViewPost::class.java)
                        .apply {
                            putExtra("ClickedPostData", data)
                            putExtra("fromDiscoverPage", true)
                            // Started inside apply after both extras are set, so the post screen
                            // receives the full post and the discover-page flag.
                            requireActivity().startActivity(this)
                        }
                }
            }
        }

        discoverRecyclerView.adapter = discoverPostsAdapter

        //**** observers ****\\

        viewModel.discoverResults.observe(viewLifecycleOwner,
            Observer
            {
                // Unchecked casts: the map must hold a PostModel list under "DiscoverContent" and
                // a String under "Quote".
                val results = it as Map<String, Any>
                val posts = results["DiscoverContent"] as ArrayList<PostModel>
                val quote: String = results["Quote"] as String
                // Restores the list and hides the spinner for empty and non-empty results alike,
                // undoing the refresh listener's swap.
                swipeRefreshLayout.visibility = View.VISIBLE
                loadingPanel.visibility = View.GONE
                if (posts.isEmpty() || posts.size == 0)
                {
                    //empty
                    discoverPostsAdapter.items = ArrayList()
                    // An empty result clears the posts, the quote and the suggestions together.
                    discoverPostsAdapter.quote = ""
                    discoverPostsAdapter.setPeopleSuggestions(ArrayList())
                    discoverPostsAdapter.notifyDataSetChanged()
                }
                else
                {
                    /**
                     stitch posts together
                     **/
                    
                    val postsCopy =     CollectionUtils.toArrayList(posts)
                    val feedItems =     ArrayList<Any>()
                    // One grouped item holds up to six posts; any slot past the post count is left
                    // as SextuplePost creates it.
                    val post =          SextuplePost()

                    /**
                     the first six posts go into the sextuple post, the rest stay single
                     **/

                    val size = postsCopy.size
                    // With eight posts, indices 0 to 5 fill the six slots and posts 6 and 7 go to
                    // feedItems, which becomes [grouped post, post 6, post 7] after the insert at
                    // the top; with four posts, only the first four slots are set and the list
                    // holds just the grouped item.
                    for (i in 0 until size)
                    {
                        when (i)
                        {
                            0 -> post.postModelOne = postsCopy[i]
                            1 -> post.postModelTwo = postsCopy[i]
                            2 -> post.postModelThree = postsCopy[i]
                            3 -> post.postModelFour = postsCopy[i]
                            4 -> post.postModelFive = postsCopy[i]
                            5 -> post.postModelSix = postsCopy[i]
                            else -> feedItems.add(postsCopy[i])
                        }
                    }

                    /**
                     then put the sextuple post at the top of the list
                     **/
                    
                    feedItems.add(0, post)
                    // The adapter's list is replaced rather than merged, so earlier results
                    // disappear on each emission.
                    discoverPostsAdapter.items = feedItems
                    discoverPostsAdapter.quote = quote
                    // Each discover result resets the suggestions, and only a later
                    // peopleForSuggestions emission fills them again.
                    discoverPostsAdapter.setPeopleSuggestions(ArrayList())
                    discoverPostsAdapter.notifyDataSetChanged()
                }//news seems good, convert it to Sextuple Posts and set them
            }//got posts
        )

        viewModel.peopleForSuggestions.observe(viewLifecycleOwner,
            Observer
            {
                // Unchecked cast: the value must be an ArrayList of UserProfile.
                val results = it as ArrayList<UserProfile>
                if (results.isEmpty() || results.size == 0)
                {
                    //empty
                    discoverPostsAdapter.setPeopleSuggestions(ArrayList())
                    discoverPostsAdapter.notifyDataSetChanged()
                }
                else
                {
                    //news seems good, set the data
                    discoverPostsAdapter.peopleSuggestions.clear()
                    // The adapter's current suggestion list is cleared first, then the new results
                    // are handed over.
                    discoverPostsAdapter.setPeopleSuggestions(results)
                    discoverPostsAdapter.notifyDataSetChanged()
                }
            }//got users
        )
        
    }

}
