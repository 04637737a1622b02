/*
 * Lists users from the search view model and filters them live as the user types. A loading dialog
 * shows until the first LiveData emission. Each emission replaces the master users list and hands
 * it to the adapter. Each text change builds a filtered copy from that master list and passes it
 * to the adapter, switching between the list and the "no user found" text. Tapping a row opens
 * ProfilePage for that user's id.
 */
package com.wellabex.xsearch

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage
import com.wellabex.abouttodie.R
import app.chat.model.UserProfile
import app.comments.AppDialogManager
import app.comments.SessionPrefs
import search.SearchViewModel
import search.adapter.SearchAdapter
import search.UserSearchClickListener

class UserSearch : AppCompatActivity() {
    lateinit var viewModel : SearchViewModel

    lateinit var dialogHelper : AppDialogManager
    lateinit var sharedPrefHelper : SessionPrefs

    lateinit var  searchBar : EditText
    lateinit var back  : ImageView
    lateinit var noUserFoundText : TextView
    lateinit var recyclerView : RecyclerView


    private lateinit var adapter : SearchAdapter
    /**
     * Master list from the view model. Filtering never changes it and only passes the adapter a
     * new list built from it.
     */
    var users =  ArrayList<UserProfile>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_search)

        dialogHelper = AppDialogManager(this)
        sharedPrefHelper = SessionPrefs(applicationContext)
        dialogHelper.showLoadingDialog()
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)

        searchBar  = findViewById(R.id.userSearchBar)
        back  = findViewById(R.id.BackButton)
        noUserFoundText = findViewById(R.id.noUserFoundText)
        recyclerView = findViewById(R.id.usersListRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)


        back.setOnClickListener(UserSearchClickListener(this))




        // The current user's id, or an empty string when none is stored, goes to the adapter. The
        // lambda receives the tapped UserProfile and opens its profile with a slide animation.
        adapter = SearchAdapter(sharedPrefHelper.getUserId() ?: "", users){
            val intent = Intent(applicationContext,ProfilePage::class.java)
            intent.putExtra("userID",it.userId)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
        }
        recyclerView.adapter = adapter








        // Each emission closes the loading dialog and shows the full list, whatever text is in the
        // search bar.
        viewModel.users.observe(this,{
            dialogHelper.dismissLoadingDialog()
            users.clear()
            users.addAll(it)

            getAdapter().setUsers(users)

            getAdapter().notifyDataSetChanged()
        })

        searchBar.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Any non-null text passes this test, including empty or blank text, so every
                    // edit runs the filter below.
                    if (s.length > 0 || s.isEmpty() || s.isBlank()){
                        val filterList = ArrayList<UserProfile>()
                        filterList.addAll(users)
                       val  userList = ArrayList<UserProfile>()
                        for (item in filterList){
                            // The query is trimmed and lowercased, and both username and
                            // displayName must be non-null or !! throws. For example " Ann "
                            // becomes "ann" and matches username "joanna". An empty query matches
                            // every user because any string contains "".
                            if (item.username!!.lowercase().contains(s.toString().trim().lowercase(),false) ||  item.displayName!!.lowercase().contains(s.toString().trim().lowercase(),false)){
                                userList.add(item)
                            }
                        }
                        // No match hides the list and shows the no-user text. Any match restores
                        // the list.
                        if (userList.isEmpty()){
                            noUserFoundText.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }else{
                            noUserFoundText.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        }
                        getAdapter().setUsers(userList)
                    }else{
                        getAdapter().setUsers(users)
                    }
                    getAdapter().notifyDataSetChanged()
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })


    }

     /**
      * Gives the watcher and observer access to the private adapter set in onCreate.
      */
     fun getAdapter() : SearchAdapter{
        return  adapter
    }


}
