/*
 * Filters the follow list as the user types. Each edit is lowercased and trimmed, then matched as
 * a substring against display name or username. The adapter gets either the matches or the full
 * list, and is then refreshed.
 */
package app.followlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.chat.model.UserModel
import com.evdera.games.xuserprofile.FollowList.FollowList
import java.util.Locale

class SearchTextWatcher(val owner: FollowList.FollowsListener, val allFollows:ArrayList<UserModel>) : TextWatcher{
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Locale.ROOT keeps case folding the same on every device language; for example, typing "
        // Ann " searches for "ann".
        val searchText: String = editable.toString().lowercase(Locale.ROOT).trim()
        if (searchText.isNotEmpty()) {
            val filteredUser = ArrayList<UserModel>()
            for (u in allFollows) {
                val nameFound = u.displayName.lowercase(Locale.ROOT).contains(searchText) ||
                        u.username.lowercase(Locale.ROOT).contains(searchText)
                if (nameFound) {
                    filteredUser.add(u)
                }
            }
            owner.followList.adapter.followUsers = filteredUser
            if(filteredUser.isEmpty()) {
                owner.followList.noUserFoundText.visibility = View.VISIBLE
            } else {
                owner.followList.noUserFoundText.visibility = View.INVISIBLE
            }
        } else {
            // Blank input restores the unfiltered list and hides the empty-state text.
            owner.followList.adapter.followUsers = allFollows
            owner.followList.noUserFoundText.visibility = View.INVISIBLE
        }
        owner.followList.adapter.notifyDataSetChanged()
    }
}
