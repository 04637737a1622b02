/*
 * Builds and shows this app's dialogs on one Activity: a no-internet dialog, a full-height country
 * search sheet, a bottom chat-options popup, bottom confirm sheets, a blocking update prompt, and
 * non-cancelable progress and upload dialogs. Each show method inflates a layout, wires its
 * buttons, adjusts the window attributes, then shows the dialog, and results go back through
 * Kotlin callbacks. Loading, upload, comment-progress and chat-options dialogs are kept in
 * lateinit fields so later dismiss calls or click handlers can reach them, while confirm and
 * update dialogs live only in local variables. Several short methods are aliases that forward to
 * the show and dismiss methods.
 */
package app.comments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.PersonalMessage
import app.chat.model.GlobalChatMessage
import app.countries.CountryAdapter
import app.scaleeffect.ScaleTouchEffect
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wellabex.abouttodie.R
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import java.util.Locale

class AppDialogManager(activity: Activity) {
    /**
     * Host used to inflate layouts and build dialogs; apart from showCountryPicker, which takes
     * its own activity, the builder methods dereference this with !!, so once it is set to null
     * they throw instead of showing anything.
     */
    @JvmField
    var activity: Activity? = activity
    /**
     * Shared by showLoadingDialog and showUploadingDialog, so the dismiss methods close whichever
     * of the two was created last; an earlier dialog replaced in this field can no longer be
     * reached through it.
     */
    lateinit var loadingDialog : androidx.appcompat.app.AlertDialog
    /**
     * Assigned only by showCommentPostingProgress and closed by dismissCommentProgress.
     */
    lateinit var commentActionProgressDialog: androidx.appcompat.app.AlertDialog
    /**
     * Assigned near the end of showChatOptions; its click handlers read this field when tapped, so
     * they dismiss the popup created by that call.
     */
    lateinit var chatOptionPopup: androidx.appcompat.app.AlertDialog
    lateinit var alertDialog: androidx.appcompat.app.AlertDialog
    lateinit var pendingDialog: androidx.appcompat.app.AlertDialog
    lateinit var sendingPhotoDialog: androidx.appcompat.app.AlertDialog
    // The battery-limit dialog Home shows; null while none is shown.
    @JvmField var dialog: Dialog? = null

    /**
     * Shows a "No Internet" dialog using the oopsnointernet library.
     * @param lifecycle lifecycle passed to the dialog.
     */
    fun showNoInternetDialog(lifecycle: androidx.lifecycle.Lifecycle) {
        // Fails fast with a NullPointerException if the activity has already been cleared.
        val activity = this.activity!!

        // Defaults taken from the string resources
        val builder = NoInternetDialogSignal.Builder(activity, lifecycle)
        // These values come from string resources; the block below then overwrites every one of
        // them, so the literals there are what the dialog actually shows.
        val properties = builder.dialogProperties.apply {
            cancelable = false
            connectionCallback = null
            noInternetConnectionTitle = activity.getString(R.string.default_title)
            noInternetConnectionMessage = activity.getString(R.string.default_message)
            showInternetOnButtons = true
            pleaseTurnOnText = activity.getString(R.string.please_turn_on)
            wifiOnButtonText = activity.getString(R.string.wifi)
            mobileDataOnButtonText = activity.getString(R.string.mobile_data)
            onAirplaneModeTitle = activity.getString(R.string.default_title)
            onAirplaneModeMessage = activity.getString(R.string.default_airplane_mode_message)
            pleaseTurnOffText = activity.getString(R.string.please_turn_off)
            airplaneModeOffButtonText = activity.getString(R.string.airplane_mode)
            showAirplaneModeOffButtons = true

        }

        // Values used by this app
        properties.apply {
            cancelable = false
            // A no-op callback replaces the null set above, so connection changes reach the
            // library but trigger nothing in the app.
            connectionCallback = object : ConnectionCallback {
                override fun hasActiveConnection(connected: Boolean) {
                    // Do nothing
                }
            }
            noInternetConnectionTitle = "No Internet"
            noInternetConnectionMessage = "Check your Internet connection and try again."
            showInternetOnButtons = true
            pleaseTurnOnText = "Please turn on"
            wifiOnButtonText = "Wifi"
            mobileDataOnButtonText = "Mobile data"
            onAirplaneModeTitle = "No Internet"
            onAirplaneModeMessage = "You have turned on the airplane mode."
            pleaseTurnOffText = "Please turn off"
            airplaneModeOffButtonText = "Airplane mode"
            showAirplaneModeOffButtons = true
        }

        // Creates the library's dialog bound to the given lifecycle; the returned object is not
        // stored, so this manager has no handle to it afterwards.
        builder.build()
    }



    enum class CommentAuthorType {
        POST_OWNER_AND_COMMENT_FROM_OTHERS,
        COMMENT_FROM_ME,
        COMMENT_FROM_OTHERS
    }

    enum class PostOwnerRole {
        POST_OWNER,
        OTHER_PERSON
    }

    enum class ChatAction {
        VISIT_PROFILE,
        REMOVE_COMMENT,
        REPORT_USER,
        REPORT_POST,
        EDIT_POST,
        DELETE_POST,
        DELETE_CHAT,
    }

    enum class SettingsAction {
        UPGRADE,
        RATE_THIS_APP,
        REQUEST_A_FEATURE,
        TELL_A_FRIEND,
        ABOUT_ME,
        LOGOUT
    }

    fun showCountryPicker(
        activity: Activity,
        clickListener: (countryName: String) -> Unit
    ) {
        // The full list is read once and kept; filtering always starts again from it, so clearing
        // the search restores every entry.
        val countriesArray =
            activity.resources.getStringArray(R.array.countries_name_array).toList()
        val dialog = BottomSheetDialog(activity)
        val view: View =
            activity.layoutInflater.inflate(R.layout.bottomsheet_choose_country, null)
        val countryListRecycler = view.findViewById<RecyclerView>(R.id.countryList)
        val searchCountryField = view.findViewById<EditText>(R.id.searchCountryField)
        countryListRecycler.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )

        // Picking a row reports the name first and then dismisses the sheet with its slide
        // animation.
        val adapter = CountryAdapter(
            countriesArray
        ) { selectedCountryName: String ->
            clickListener(selectedCountryName)
            dialog.dismissWithAnimation = true
            dialog.dismiss()

        }
        countryListRecycler.adapter = adapter

        searchCountryField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(code: Editable?) {
                // Matching ignores case and surrounding spaces: typing " Ind " becomes "ind" and
                // keeps every entry whose lowercase form contains "ind" anywhere, not only at the
                // start.
                val text =
                    code.toString()
                        .lowercase(Locale.ROOT).trim()
                if (text.isNotEmpty()) {
                    val countries = ArrayList<String>()
                    for (country in countriesArray) {
                        if (country.lowercase(Locale.ROOT)
                                .contains(text)
                        ) {
                            countries.add(country)
                        }
                    }
                    // Swaps the adapter's list for a fresh filtered copy; notifyDataSetChanged
                    // below redraws the whole list, because no item-level change events are
                    // computed.
                    adapter.countries = countries
                } else {
                    adapter.countries = countriesArray
                }
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }


            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
        // Runs once the sheet is laid out: the library's design_bottom_sheet container is
        // stretched to MATCH_PARENT and forced to STATE_EXPANDED, so the picker opens full height
        // instead of at its default partial height. If that view is absent, the sheet keeps its
        // default size.
        dialog.setOnShowListener { shownDialog ->
            val bottomSheetDialog = shownDialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                val behaviour: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from(bottomSheet)
                val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        // The content must be set before show(), because the show listener looks up the container
        // that setContentView creates.
        dialog.setContentView(view)
        dialog.show()

    }

    /**
     * Opens a bottom popup for one message: isGroup decides whether groupChat or chat supplies the
     * text and sender, and clickListener receives the sender id when Visit profile is tapped.
     */
    fun showChatOptions(
        chat: GlobalChatMessage?,
        groupChat: PersonalMessage?,
        isGroup: Boolean,
        showVisitProffile: Boolean,
        clickListener: (String) -> Unit
    ) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
        val view = activity!!.layoutInflater
            .inflate(R.layout.popup_layout, null)
        builder.setView(view)
        val message: TextView = view.findViewById(R.id.messageText)
        val userIcon = view.findViewById<SimpleDraweeView>(R.id.popup_userIconFresco)
        val extraSpace = view.findViewById<FrameLayout>(R.id.extraSpace)
        val visitProfile = view.findViewById<LinearLayout>(R.id.popup_option_visit_profile)
        val copyMessage = view.findViewById<LinearLayout>(R.id.popup_option_copy_message)
        val translateMessage = view.findViewById<LinearLayout>(R.id.popup_option_translate)
        // The translate row is always hidden here, whatever the inputs.
        translateMessage.visibility = View.GONE
        if (!isGroup || showVisitProffile) {
            val touchEffect = ScaleTouchEffect.attach(visitProfile)
            touchEffect.animDuration = 100L
            // The labelled return ends the click quietly when the message for the current mode is
            // null; a non-null message with a null senderId still throws at the !! below.
            touchEffect.setOnClickListener d@{
                chatOptionPopup.dismiss()
                val id = if (isGroup) (groupChat ?: return@d).senderId else
                    (chat ?: return@d).senderId
                clickListener(id!!)
            }
            // The avatar is filled only from the non-group message; in group mode the icon keeps
            // whatever the layout supplies, unless chat is also passed.
            if (chat != null) {
                userIcon.setImageURI(chat.senderImage)
            }
        } else {
            visitProfile.visibility = View.GONE
        }
        // This decides the final visibility, overriding the group check above. The click action is
        // attached whenever the row can show.
        if (showVisitProffile) {
            visitProfile.visibility = View.VISIBLE
        } else {
            visitProfile.visibility = View.GONE
        }
        // Copies the text of the message for the current mode, or an empty string when that
        // message is null; any exception from the clipboard service becomes a short failure toast
        // instead of a crash.
        copyMessage.setOnClickListener {
            chatOptionPopup.dismiss()
            try {
                val copyString = if (isGroup) {
                    groupChat?.message ?: ""
                } else {
                    chat?.message ?: ""
                }
                val clipboard: ClipboardManager =
                    activity!!.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "CopiedChat",
                        copyString
                    )
                )
                Toast.makeText(
                    activity!!.applicationContext,
                    "Message copied to clipboard",
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                Toast.makeText(
                    activity!!.applicationContext,
                    "Unable to copy this message", Toast.LENGTH_SHORT
                ).show()
            }

        }


        // The same mode rule picks the popup's visible text.
        message.text = if (isGroup) {
            groupChat?.message ?: ""
        } else {
            chat?.message ?: ""
        }
        // Marking the TextView selected lets a marquee scroll long text if the layout enables it.
        message.setSelected(true)
        // The popup must be created before show and before any click, because the handlers above
        // dismiss it through this field.
        chatOptionPopup = builder.create()
        chatOptionPopup.requestWindowFeature(Window.FEATURE_NO_TITLE)

        chatOptionPopup.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        chatOptionPopup.setCanceledOnTouchOutside(true)
        chatOptionPopup.setCancelable(true)
        chatOptionPopup.window!!.setDimAmount(0.85f)
        // Copies the window's current attributes, then overrides size, gravity and animation, so
        // it spans the screen width, hugs its content height and slides from the bottom with
        // DialogAnimation.
        val winLp = WindowManager.LayoutParams()
        winLp.copyFrom(chatOptionPopup.window!!.getAttributes())
        winLp.width = WindowManager.LayoutParams.MATCH_PARENT
        winLp.height = WindowManager.LayoutParams.WRAP_CONTENT
        winLp.gravity = Gravity.BOTTOM
        winLp.windowAnimations = R.style.DialogAnimation

        chatOptionPopup.window!!.setAttributes(winLp)
        chatOptionPopup.show()
    }

    /**
     * Forwards everything except owner and supplies an empty listener, so a Visit profile tap here
     * only closes the popup.
     */
    fun showMessageOptionsDialog(chat: GlobalChatMessage?, groupChat: PersonalMessage?, isGroup: Boolean,
        showVisitProfile: Boolean, owner: MessageOwner) = showChatOptions(chat, groupChat, isGroup, showVisitProfile) {}

    /**
     * The catch covers the case where no loading or upload dialog has been created yet, since
     * reading an unassigned lateinit field throws.
     */
    fun dismissLoadingDialog() {
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Catches the same unassigned-field error when no comment progress dialog was ever shown.
     */
    fun dismissCommentProgress() {
        try {
            commentActionProgressDialog.dismiss()
        } catch (e: Exception) {

        }

    }

    /**
     * Same effect as dismissLoadingDialog, closing whichever dialog loadingDialog holds.
     */
    fun hideLoadingDialog() {
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {

        }
    }

    // The screens name the no-internet watch after their lifecycle call.
    fun registerLifecycle(lifecycle: androidx.lifecycle.Lifecycle) = showNoInternetDialog(lifecycle)

    /**
     * Like registerLifecycle, each of these names builds a new no-internet dialog on every call.
     */
    fun bindLifecycle(lifecycle: androidx.lifecycle.Lifecycle) = showNoInternetDialog(lifecycle)

    fun observeLifecycle(lifecycle: androidx.lifecycle.Lifecycle) = showNoInternetDialog(lifecycle)

    fun setLifecycle(lifecycle: androidx.lifecycle.Lifecycle) = showNoInternetDialog(lifecycle)

    /**
     * Short aliases for the loading, progress and confirm dialogs below.
     */
    fun showDialog() = showLoadingDialog()

    fun hideDialog() = dismissLoadingDialog()

    fun showProgressDialog(message: String) = showCommentPostingProgress(message)

    fun showConfirmDialog(messageString: String, clickListener: (Boolean) -> Unit) =
        showConfirmCommentDelete(messageString, clickListener)

    /**
     * Bottom confirm sheet; clickListener runs only with true, after Remove, while Cancel, back or
     * an outside tap close it without calling back.
     */
    fun showConfirmCommentDelete(
        messageString: String,
        clickListener: (Boolean) -> Unit
    ) {
        // Passing the nullable activity here compiles against the framework builder; the !! on the
        // next line still fails if it is null.
        val builder = AlertDialog.Builder(activity)
        val view = activity!!.layoutInflater
            .inflate(R.layout.dialog_confirm_comment_delete, null)

        builder.setView(view)
        val message: TextView = view.findViewById(R.id.msg)
        message.text = messageString
        val commentDeleteConfirmDialog = builder.create()
        commentDeleteConfirmDialog.setCancelable(true)
        commentDeleteConfirmDialog.setCanceledOnTouchOutside(true)
        commentDeleteConfirmDialog.window!!.setGravity(Gravity.BOTTOM)
        commentDeleteConfirmDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        commentDeleteConfirmDialog.window!!.setDimAmount(0.5f)

        val removeCommentButton = view.findViewById<FrameLayout>(R.id.buttonRemove)
        val cancelButton = view.findViewById<FrameLayout>(R.id.buttonCancel)

        removeCommentButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismissing before the callback lets the callback open another dialog without
                // this one still on screen.
                commentDeleteConfirmDialog.dismiss()
                clickListener.invoke(true)
            }
        })
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commentDeleteConfirmDialog.dismiss()
            }
        })
        // The gravity here repeats the earlier setGravity, because setAttributes replaces all
        // window attributes with this copy.
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(commentDeleteConfirmDialog.window!!.getAttributes())
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.BOTTOM
        wmlp.windowAnimations = R.style.DialogAnimation

        commentDeleteConfirmDialog.window!!.setAttributes(wmlp)
        commentDeleteConfirmDialog.show()
    }

    @JvmOverloads
    fun showConfirmDiscard(
        messageString: String = "Are you sure to discard ?",
        clickListener: (Boolean) -> Unit
    ) {
        val builder = AlertDialog.Builder(activity)
        val view = activity!!.layoutInflater
            .inflate(R.layout.dialog_confirm_discard, null)
        builder.setView(view)
        val message: TextView = view.findViewById(R.id.msg)
        message.text = messageString
        val discardConfirmDialog = builder.create()
        discardConfirmDialog.setCancelable(true)
        discardConfirmDialog.setCanceledOnTouchOutside(true)
        discardConfirmDialog.window!!.setGravity(Gravity.BOTTOM)
        discardConfirmDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        discardConfirmDialog.window!!.setDimAmount(0.5f)

        // Same contract as the delete sheet: only Discard invokes the callback, always with true.
        val discard = view.findViewById<FrameLayout>(R.id.buttonDiscard)
        val cancel = view.findViewById<FrameLayout>(R.id.buttonCancel)

        discard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                discardConfirmDialog.dismiss()
                clickListener.invoke(true)
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                discardConfirmDialog.dismiss()
            }
        })
        val winLp = WindowManager.LayoutParams()
        winLp.copyFrom(discardConfirmDialog.window!!.getAttributes())
        winLp.width = WindowManager.LayoutParams.MATCH_PARENT
        winLp.height = WindowManager.LayoutParams.WRAP_CONTENT
        winLp.gravity = Gravity.BOTTOM
        winLp.windowAnimations = R.style.DialogAnimation
        discardConfirmDialog.window!!.setAttributes(winLp)
        discardConfirmDialog.show()
    }

    /**
     * Blocking spinner: no outside touch or back press can close it, so dismissLoadingDialog or
     * hideLoadingDialog must be called when the work ends.
     */
    fun showLoadingDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
        val view = activity!!.layoutInflater
            .inflate(R.layout.dialog_loading, null)
        builder.setView(view)
        loadingDialog = builder.create()
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        loadingDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
    }

    /**
     * Non-cancelable progress box, centered with half dimming, showing the caller's text; only
     * dismissCommentProgress closes it.
     */
    fun showCommentPostingProgress(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
        val view = activity!!.layoutInflater
            .inflate(R.layout.dialog_comment_posting_progress, null)
        builder.setView(view)
        val dialogText = view.findViewById<TextView>(R.id.dialogText)
        dialogText.text = message
        commentActionProgressDialog = builder.create()
        commentActionProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        commentActionProgressDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        commentActionProgressDialog.setCanceledOnTouchOutside(false)
        commentActionProgressDialog.window!!.setGravity(Gravity.CENTER)
        commentActionProgressDialog.window!!.setDimAmount(0.5f)
        commentActionProgressDialog.setCancelable(false)
        commentActionProgressDialog.show()
    }


    /**
     * Cannot be dismissed by back or outside touch; the only way out is the Update button, which
     * closes it and reports true.
     */
    fun showUpdateAppDialog(clickListener: (Boolean) -> Unit) {
        val builder = AlertDialog.Builder(activity)
        val view = activity!!.layoutInflater
            .inflate(R.layout.dialog_update_the_app_to_use, null)
        builder.setView(view)
        val updateTheAppConfirmDialog = builder.create()
        updateTheAppConfirmDialog.setCancelable(false)
        updateTheAppConfirmDialog.setCanceledOnTouchOutside(false)
        updateTheAppConfirmDialog.window!!.setGravity(Gravity.CENTER)
        updateTheAppConfirmDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        updateTheAppConfirmDialog.window!!.setDimAmount(0.7f)

        val button = view.findViewById<FrameLayout>(R.id.buttonUpdate)
        // ScaleTouchEffect wraps the button to add a press scale animation and takes the click
        // handler itself.
        ScaleTouchEffect.attach(button).setOnClickListener {
            updateTheAppConfirmDialog.dismiss()
            clickListener.invoke(true)
        }
        val winLp = WindowManager.LayoutParams()
        winLp.copyFrom(updateTheAppConfirmDialog.window!!.getAttributes())
        winLp.width = WindowManager.LayoutParams.MATCH_PARENT
        winLp.height = WindowManager.LayoutParams.WRAP_CONTENT
        winLp.gravity = Gravity.CENTER
        winLp.windowAnimations = R.style.DialogAnimation
        updateTheAppConfirmDialog.window!!.setAttributes(winLp)

        updateTheAppConfirmDialog.show()
    }

    /**
     * Reuses loadingDialog, so the loading dismiss methods also close this upload dialog, and
     * showing it replaces any loading dialog held in that field.
     */
    fun showUploadingDialog(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
        val view = activity!!.layoutInflater
            .inflate(R.layout.dialog_uploading, null)
        builder.setView(view)
        view.findViewById<TextView>(R.id.message).text = message
        loadingDialog = builder.create()
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        loadingDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
    }
}
