/*
 * Adapts one mixed list to a RecyclerView feed: SextuplePost items become header rows and every
 * other item is bound as a single PostModel. getItemViewType maps each item to 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder repeats the same type test
 * to pick the bind method. A header row shows up to eleven people suggestions, an optional quote,
 * a search frame and six post previews, hiding slots that hold no post. All taps go to the one
 * clickListener callback as a Boolean plus a model, and the direct calls here pass false. The post
 * list, suggestions and quote are mutable fields read only at bind time, so a change shows on a
 * row the next time it is bound.
 */
package app.discover.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdera.games.commonresources.customUI.SquaredRoundRectView
import app.chat.model.PostModel
import app.chat.model.SextuplePost
import app.chat.model.UserProfile
import com.facebook.drawee.drawable.AutoRotateDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.wellabex.abouttodie.R
import com.facebook.drawee.drawable.ScalingUtils
import app.scaleeffect.ScaleEffectGroup
import app.scaleeffect.ScaleTouchEffect

/**
 * Items are SextuplePost (header rows) or PostModel; any other type fails the cast in
 * onBindPostViewHolder.
 */
class PostFeedAdapter(


    private val inflater: LayoutInflater,
    private var PostsList: ArrayList<Any>,
    var quote: String,
    @JvmField
    var peopleListForSuggestions: ArrayList<UserProfile>,
    @JvmField val clickListener: (slide: Boolean, model: Any) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The id is the index itself, so an item that moves to another index also gets another id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holds no views of its own; its bind method looks each view up on every call.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reference back to the outer adapter, exposed as a plain field to Java callers.
         */
        @JvmField val adapter = this@PostFeedAdapter


    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@PostFeedAdapter

    }

    /**
     * Swaps the list reference only; suggestion views are rebuilt from it the next time a header
     * is bound.
     */
    fun setPeopleSuggestions(list: ArrayList<UserProfile>) { peopleListForSuggestions = list }
    val peopleSuggestions: ArrayList<UserProfile> get() = peopleListForSuggestions
    /**
     * Replacing the list changes what getItemCount and all bind methods read from then on.
     */
    var items: ArrayList<Any>
        get() = PostsList
        set(value) { PostsList = value }

    /**
     * 0 is the header layout for a SextuplePost and 1 is a single post. onBindViewHolder
     * repeats the same type test so its holder casts always match.
     */
    override fun getItemViewType(position: Int): Int {
        // For example, a list [SextuplePost, PostModel, PostModel] yields the types 0, 1, 1.
        return  if (PostsList[position] !is SextuplePost) {
            1
        } else {
            0
        }
    }



    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches it. Any type
     * other than 0 or 1 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val v: View?
        when (viewType) {
            0 -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_page_header, parent, false)

                return HeaderViewHolder(v!!)
            }
            1 -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false)

                return PostViewHolder(v!!)
            }

            else -> throw IllegalArgumentException("Invalid View")
        }
    }


    /**
     * Counts header rows and single posts together, since both share PostsList.
     */
    override fun getItemCount(): Int {
        return PostsList.size
    }


    override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int) {
        // The same test as getItemViewType, so a header holder is only ever cast for a
        // SextuplePost.
        val isPostItem = PostsList[position] !is SextuplePost
        if (!isPostItem) {
            onBindHeaderViewHolder(holder as HeaderViewHolder, position)
        } else {
            onBindPostViewHolder(holder as PostViewHolder, position)
        }
    }

    /**
     * Clicks go to clickListener. A suggested person sends slide false with that UserProfile, the
     * search frame sends false with the Boolean false as the model, and any of the six previews
     * sends false with the post of the tapped slot, through PostPreviewClickListener.
     */
    private fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        // Holds up to six posts; a null slot hides its preview further down.
        val sextuplePost = PostsList[position] as SextuplePost

        val previewImageOne = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageViewOne)
        val previewImageTwo = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageViewTwo)
        val previewImageThree = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageViewThree)
        val previewImageFour = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageViewFour)
        val previewImageFive = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageViewFive)
        val previewImageSix = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageViewSix)

        val postOneBody = holder.itemView.findViewById<SquaredRoundRectView>(R.id.postPreviewOneBody)
        val postTwoBody = holder.itemView.findViewById<SquaredRoundRectView>(R.id.postPreviewTwoBody)
        val postThreeBody = holder.itemView.findViewById<SquaredRoundRectView>(R.id.postPreviewThreeBody)
        val postFourBody = holder.itemView.findViewById<SquaredRoundRectView>(R.id.postPreviewFourBody)
        val postFiveBody = holder.itemView.findViewById<SquaredRoundRectView>(R.id.postPreviewFiveBody)
        val postSixBody = holder.itemView.findViewById<SquaredRoundRectView>(R.id.postPreviewSixBody)

        val peopleSuggestionsContainer =
            holder.itemView.findViewById<LinearLayout>(R.id.peopleSuggestionsContainer)
        // The header holder is reused, so old suggestion views are cleared first; without this
        // they would pile up on every bind.
        peopleSuggestionsContainer.removeAllViews()
        val itemCount = peopleListForSuggestions.size
        for (i in 0 until itemCount) {
            // at most the first eleven suggestions are shown
            if (i <= 10) {
                // Each suggestion gets a fresh view; none are reused across binds.
                val peopleItem = inflater.inflate(R.layout.item_people_suggestion, null)

                val profilePicture = peopleItem.findViewById<SimpleDraweeView>(R.id.person_ProfilePictureFresco)
                val userNameTextView = peopleItem.findViewById<TextView>(R.id.person_UserName)
                val displayNameTextView = peopleItem.findViewById<TextView>(R.id.person_DisplayName)
                displayNameTextView.text = peopleListForSuggestions[i].displayName
                userNameTextView.text = peopleListForSuggestions[i].username
                val hierarchyProfilePicture = profilePicture.hierarchy
                // Shows a spinner that turns once per 1000 ms, centred inside the view, until the
                // picture has loaded.
                hierarchyProfilePicture.setProgressBarImage(
                    AutoRotateDrawable(
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.loading_for_fresco),
                        1000
                    ), ScalingUtils.ScaleType.CENTER_INSIDE
                )
                profilePicture.setImageURI(peopleListForSuggestions[i].profileThumbnailURL)



                ScaleTouchEffect.attach(peopleItem).setOnClickListener {
                    // The lambda reads the list field when clicked, not when bound, so index i
                    // refers to whatever list is set at that moment.
                    clickListener(false, peopleListForSuggestions[i])
                }
                peopleSuggestionsContainer.addView(peopleItem)
            }
        }


        val quoteText = holder.itemView.findViewById<TextView>(R.id.quoteText)
        // An empty quote hides the text view; for example, "" gives GONE and "Hi" gives VISIBLE
        // showing Hi.
        val isQuote = (quote != "")
        if (isQuote) {
            quoteText.visibility = View.VISIBLE
            quoteText.text = quote
        } else {
            quoteText.visibility = View.GONE
        }


        val searchFrame = holder.itemView.findViewById<FrameLayout>(R.id.searchPeopleFrame)

        // Setting the listener again on each bind replaces the one a recycled holder had before.
        searchFrame.setOnClickListener {
            // The same false value is passed as both the slide flag and the model.
            val search = false
            clickListener(search, search)
        }




        // A recycled header may have hidden a slot, so all six are shown again first.
        listOf(postOneBody, postTwoBody, postThreeBody, postFourBody, postFiveBody, postSixBody).forEach { it.visibility = View.VISIBLE }
        // Slot one loads the full photoURL, while slots two to six load photoThumbnailURL.
        if (sextuplePost.postModelOne != null) {
            val hierarchyOne = previewImageOne.hierarchy
            val context = holder.itemView.context
            hierarchyOne.setProgressBarImage(
                AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
            previewImageOne.setImageURI(sextuplePost.postModelOne?.photoURL)
        } else {
            // Only this slot is hidden; the other slots keep their own visibility.
            postOneBody.visibility = View.GONE
        }

        if (sextuplePost.postModelTwo != null) {
            val hierarchyOne = previewImageTwo.hierarchy
            val context = holder.itemView.context
            hierarchyOne.setProgressBarImage(
                AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
            previewImageTwo.setImageURI(sextuplePost.postModelTwo?.photoThumbnailURL)

        } else {
            postTwoBody.visibility = View.GONE
        }

        if (sextuplePost.postModelThree != null) {
            val hierarchyOne = previewImageThree.hierarchy
            val context = holder.itemView.context
            hierarchyOne.setProgressBarImage(
                AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
            previewImageThree.setImageURI(sextuplePost.postModelThree?.photoThumbnailURL)

        } else {
            postThreeBody.visibility = View.GONE
        }

        if (sextuplePost.postModelFour != null) {
            val hierarchyOne = previewImageFour.hierarchy
            val context = holder.itemView.context
            hierarchyOne.setProgressBarImage(
                AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
            previewImageFour.setImageURI(sextuplePost.postModelFour?.photoThumbnailURL)

        } else {
            postFourBody.visibility = View.GONE
        }

        if (sextuplePost.postModelFive != null) {
            val hierarchyOne = previewImageFive.hierarchy
            val context = holder.itemView.context
            hierarchyOne.setProgressBarImage(
                AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
            previewImageFive.setImageURI(sextuplePost.postModelFive?.photoThumbnailURL)

        } else {
            postFiveBody.visibility = View.GONE
        }

        if (sextuplePost.postModelSix != null) {
            val hierarchyOne = previewImageSix.hierarchy
            val context = holder.itemView.context
            hierarchyOne.setProgressBarImage(
                AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
                ScalingUtils.ScaleType.CENTER_INSIDE
            )
            previewImageSix.setImageURI(sextuplePost.postModelSix?.photoThumbnailURL)

        } else {
            postSixBody.visibility = View.GONE
        }







        // A click on any of the six bodies goes to PostPreviewClickListener, which sends false with the post of
        // the slot that was tapped.
        ScaleEffectGroup(postOneBody, postTwoBody, postThreeBody, postFourBody, postFiveBody, postSixBody).setOnClickListener {


            // A new listener is made for each click from the holder and the SextuplePost captured
            // at bind time.
            PostPreviewClickListener(holder, sextuplePost).onClick(it)

        }

    }



    /**
     * The item at position must be a PostModel; getItemViewType sends every non-SextuplePost
     * item here.
     */
    private fun onBindPostViewHolder( holder: PostViewHolder, position: Int) {

        // The cast fails for any item that is neither a SextuplePost nor a PostModel.
        val postModel = PostsList[position] as PostModel

        val postLayout = holder.itemView.findViewById<FrameLayout>(R.id.parentBody)
        val previewImageView = holder.itemView.findViewById<SimpleDraweeView>(R.id.postPreviewImageView)

        val hierarchy = previewImageView.hierarchy
        val context = holder.itemView.context
        // The same spinner as in the header previews, shown until the thumbnail has loaded.
        hierarchy.setProgressBarImage(
            AutoRotateDrawable(ContextCompat.getDrawable(context, R.drawable.loading_for_fresco), 1000),
            ScalingUtils.ScaleType.CENTER_INSIDE
        )



        previewImageView.setImageURI(postModel.photoThumbnailURL)
        // The click area is the whole parent body, not just the image, with the touch scale effect
        // attached to it.
        ScaleTouchEffect.attach(postLayout).setOnClickListener {
            val slide = false
            // postModel is captured at bind time; a rebind of this holder replaces the listener
            // with one for the new post.
            clickListener(slide, postModel)
        }



    }



}
