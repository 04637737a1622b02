/*
 * Runs a one-to-one chat screen between the current user and another person whose ids and
 * thumbnail arrive as intent extras. onCreate binds the views, starts a Firestore snapshot
 * listener on the current user's copy of the chat, and observes three LiveData streams of
 * PersonalChatViewModel. The message list fills the adapter and records the message count, the
 * profile drives the online dot and the header, and the uploaded photo URL is sent as an IMAGE
 * message. Cropped photos return through cropImageLauncher and are scaled and previewed in a
 * bottom dialog held by AppDialogManager before upload. The listener registration lives on the
 * view model's chat repository, so onBackPressed can detach it and, for an empty chat opened from
 * a profile, remove the chat.
 */
package com.evdera.games.xuserprofile.PersonalChat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.PersonalMessage
import app.chat.firebase.ChatMessagesListener
import app.chat.firebase.CompletableSuccessListener
import app.chat.firebase.PersonalChatRemover
import app.chat.firebase.CompletableFailureListener
import app.chat.firebase.UserRepository
import app.chat.firebase.PresenceUpdater
import app.comments.AppDialogManager
import app.comments.SendingDialogDismissListener
import app.comments.ImageResizer
import app.comments.PhotoLoadFailListener
import app.comments.NotSeenPhotoListener
import app.personalchat.EmptyCompletionAction
import app.comments.SessionPrefs
import app.comments.UploadClickListener
import app.personalchat.ChatImageOptionsClickListener
import app.personalchat.ChatInputWatcher
import app.personalchat.ChatListConsumer
import app.personalchat.ChatListErrorConsumer
import app.personalchat.ChatOptionsClickListener
import app.personalchat.EmoticonClickListener
import app.personalchat.PhotoSendAction
import app.personalchat.PrintErrorConsumer
import app.personalchat.PresenceTimeLogAction
import app.personalchat.PersonalChatViewModel
import app.personalchat.PresenceErrorConsumer
import app.personalchat.SendClickListener
import app.personalchat.adapter.ChatAdapter
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage
import com.evdera.games.xuserprofile.SingleViewPhotoViewer.SingleViewPhotoViewer
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.storage.FirebaseStorage
import com.wellabex.abouttodie.R
import app.scaleeffect.ScaleEffectGroup
import io.reactivex.Completable
import io.reactivex.Observable
import app.comments.MessageOwner

/**
 * The activity is the shared context for its helper classes: ChatInputWatcher, SendClickListener,
 * EmoticonClickListener, PhotoSendAction and the option listeners are all constructed with this.
 */
class PersonalChat : AppCompatActivity() {

    /**
     * Obtained from ViewModelProviders in onCreate; its disposables collect every Rx subscription
     * made in this class, and its chatRepository holds the snapshot listener registration.
     */
    lateinit var viewModel: PersonalChatViewModel

    private lateinit var dialogHelper: AppDialogManager
    /**
     * Two separate SessionPrefs instances: sharedPrefHelper supplies the stored user id that marks
     * own messages, and unreadThingsHelper stores the per-chat message counts.
     */
    private lateinit var sharedPrefHelper: SessionPrefs
    private lateinit var unreadThingsHelper: SessionPrefs
    private lateinit var adapter: ChatAdapter

    @JvmField var personUserId: String? = null
    private var personUsername: String? = null
    @JvmField var generatedPersonalChatIdForMine: String? = null
    @JvmField var generatedPersonalChatIdForOthers: String? = null
    private var thumbUrl: String? = null
    /**
     * Stays false unless the caller passes fromProfilePage; together with an empty chatItems it
     * makes onBackPressed remove the chat.
     */
    @JvmField var fromProfilePage: Boolean = false

    private lateinit var backButton: ImageView
    private lateinit var menuButton: ImageView
    private lateinit var displayName: TextView
    private lateinit var username: TextView
    private lateinit var personInfoContainer: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var thumbFresco: SimpleDraweeView
    private lateinit var recyclerView: RecyclerView

    lateinit var sendButton: FrameLayout
    lateinit var sendButtonImage: ImageView
    lateinit var messageField: EditText
    private lateinit var onlineSignifier: ImageView



    private lateinit var sendImageButton: FrameLayout
    private lateinit var sendEmojiButton: FrameLayout

    lateinit var emoticonsLayout: FrameLayout
    private lateinit var emoticonsLayoutBackButton: FrameLayout

    //Emoticons
    private lateinit var emoHeart: ImageView
    private lateinit var emoHardLaugh: ImageView
    private lateinit var emoAngel: ImageView
    private lateinit var emoAngry: ImageView
    private lateinit var emoBlueFaceGrin: ImageView
    private lateinit var emoBored: ImageView
    private lateinit var emoBoss: ImageView
    private lateinit var emoCrying: ImageView
    private lateinit var emoCryingHard: ImageView
    private lateinit var emoVomit: ImageView
    private lateinit var emoZombie: ImageView
    private lateinit var emoDrunk: ImageView
    private lateinit var emoExcited: ImageView
    private lateinit var emoMemeOne: ImageView
    private lateinit var emoMemeTwo: ImageView
    private lateinit var emoMemeThree: ImageView
    private lateinit var emoSleepy: ImageView
    private lateinit var emoTongueOut: ImageView

    /**
     * The first non-empty list jumps to the last message without animation; later lists scroll
     * there smoothly.
     */
    private var initialScrollDone = false
    /**
     * Presence timestamp of the other person in milliseconds, copied from each profile; while it
     * is 0, the staleness check in the messages observer always passes.
     */
    private var lastSeenTime = 0L

    private lateinit var imageResizer: ImageResizer

    //Receives the cropped image and shows the sending preview
    @JvmField val cropImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    // A missing croppedImage extra makes the String cast throw, and the catch
                    // turns that into a toast. Results other than RESULT_OK are ignored.
                    val selectedPhotoURI = Uri.parse(it.data?.getStringExtra("croppedImage") as String)
                    showPhotoPreview(selectedPhotoURI)
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, "Unable to crop image - $e", Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Latest list from the messages observer; onBackPressed checks it for emptiness, and the
     * scroll target is its size minus one.
     */
    private var chatItems: List<PersonalMessage> = emptyList()

    override fun onBackPressed() {

        //Detach the chat listener
        val personalChatRepository = viewModel.chatRepository
        // Completable.create runs its body on this thread when subscribed, so the listener is
        // removed before super.onBackPressed runs. The emitter completes only when a registration
        // exists, and clearing the field stops a later call from removing it a second time.
        viewModel.disposables.add(Completable.create { emitter ->
            val listener = personalChatRepository.chatRegistration
            if (listener != null) {
                listener.remove()
                personalChatRepository.chatRegistration = null
                Log.e("dd", "PersonalChatListener Detached")
                emitter.onComplete()
            }
        }.subscribe())

        // The chat documents are only removed when the screen was opened from a profile and no
        // message was loaded, so a chat with messages is never removed.
        if(fromProfilePage && chatItems.isEmpty()) {
            // Requires generatedPersonalChatIdForMine, personUserId and
            // generatedPersonalChatIdForOthers to be non-null; errors from the removal go to
            // PrintErrorConsumer.
            val repository = viewModel.chatRepository
            viewModel.disposables.add(
                Completable.create(PersonalChatRemover(repository,
                    generatedPersonalChatIdForMine!!, personUserId!!, generatedPersonalChatIdForOthers!!))
                    .subscribe(EmptyCompletionAction.INSTANCE, PrintErrorConsumer.INSTANCE))
        }

        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_chat)

        // ViewModelProviders scopes the view model to this activity, so after a configuration
        // change onCreate gets the same instance, with its repositories and disposables.
        viewModel = ViewModelProviders.of(this).get(PersonalChatViewModel::class.java)
        dialogHelper = AppDialogManager(this)
        sharedPrefHelper   = SessionPrefs(this)
        unreadThingsHelper     = SessionPrefs(this)
        imageResizer = ImageResizer(this)

        dialogHelper.setLifecycle(lifecycle)

        try{
            // getStringExtra returns null for a missing key instead of throwing, so absent extras
            // show up later at the !! uses.
            personUserId = intent.getStringExtra("PersonUserID")
            personUsername = intent.getStringExtra("PersonUsername")
            generatedPersonalChatIdForMine = intent.getStringExtra("GeneratedPersonalChatIDForMine")
            generatedPersonalChatIdForOthers = intent.getStringExtra("GeneratedPersonalChatIDForOtherPerson")
            thumbUrl = intent.getStringExtra("thumb")
            fromProfilePage = intent.getBooleanExtra("fromProfilePage", false)
        }catch (e: Exception){
            finish()
        }

        recyclerView           = findViewById(R.id.recyclerView)
        backButton             = findViewById(R.id.PersonalChat_BackButton)
        menuButton             = findViewById(R.id.PersonalChat_Options)
        displayName            = findViewById(R.id.PersonalChat_DisplayName)
        username               = findViewById(R.id.PersonalChat_Username)
        thumbFresco            = findViewById(R.id.PersonalChat_ProfilePictureFresco)
        personInfoContainer    = findViewById(R.id.PersonalChat_PersonInfo)
        progressBar            = findViewById(R.id.PersonalChat_Progressbar)

        // The layout manager is set here, and the adapter is attached further down once the click
        // handler exists.
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)

        sendButton             = findViewById(R.id.sendButtonFrame)
        sendButtonImage        = findViewById(R.id.SendButtonImage)
        messageField           = findViewById(R.id.messageField)
        onlineSignifier        = findViewById(R.id.onlineSignifierView)
        sendEmojiButton        = findViewById(R.id.EmojiButton)
        sendImageButton        = findViewById(R.id.SendPhotoButton)
        sendImageButton.visibility = View.VISIBLE
        emoticonsLayout             = findViewById(R.id.emoticonsLayout)
        emoticonsLayoutBackButton   = findViewById(R.id.emoticonsLayoutBackButton)

        messageField.addTextChangedListener(ChatInputWatcher(this))

        backButton.setOnClickListener {
            onBackPressed()
        }

        menuButton.setOnClickListener(ChatOptionsClickListener(this))

        // The emoticon panel is opened and closed only through its visibility; taps on the
        // emoticons inside it go to EmoticonClickListener.
        sendEmojiButton.setOnClickListener {
            emoticonsLayout.visibility = View.VISIBLE
        }

        sendImageButton.setOnClickListener(ChatImageOptionsClickListener(this))

        emoticonsLayoutBackButton.setOnClickListener {
            emoticonsLayout.visibility = View.GONE
        }

        ScaleEffectGroup(personInfoContainer, thumbFresco).setOnClickListener {
            openProfilePage()
        }

        sendButton.setOnClickListener(SendClickListener(this))

        //Preload the image from the sender
        thumbFresco.setImageURI(thumbUrl!!)
        username.text = personUsername

        // The header first shows the username and thumbnail from the intent. This load feeds
        // viewModel.profile, whose observer replaces them with the profile data and hides the
        // progress bar.
        viewModel.loadUserProfile(personUserId!!)

        //Initialize Emoticons Here
        val emotes               = window.decorView
        emoHeart                 = emotes.findViewById(R.id.emo_heart)
        emoHardLaugh             = emotes.findViewById(R.id.emo_hard_laugh)
        emoAngel                 = emotes.findViewById(R.id.emo_angel)
        emoAngry                 = emotes.findViewById(R.id.emo_angry)
        emoBlueFaceGrin          = emotes.findViewById(R.id.emo_blue_face_grin)
        emoBored                 = emotes.findViewById(R.id.emo_bored)
        emoBoss                  = emotes.findViewById(R.id.emo_boss)
        emoCrying                = emotes.findViewById(R.id.emo_crying)
        emoCryingHard            = emotes.findViewById(R.id.emo_crying_hard)
        emoVomit                 = emotes.findViewById(R.id.emo_vomit)
        emoZombie                = emotes.findViewById(R.id.emo_zombie)
        emoDrunk                 = emotes.findViewById(R.id.emo_drunk)
        emoExcited               = emotes.findViewById(R.id.emo_excited)
        emoMemeOne               = emotes.findViewById(R.id.emo_meme_one)
        emoMemeTwo               = emotes.findViewById(R.id.emo_meme_two)
        emoMemeThree             = emotes.findViewById(R.id.emo_meme_three)
        emoSleepy                = emotes.findViewById(R.id.emo_sleepy)
        emoTongueOut             = emotes.findViewById(R.id.emo_tongue_out)

        // All eighteen emoticons share one scale effect and one EmoticonClickListener.
        ScaleEffectGroup(
            emoHeart, emoHardLaugh, emoAngel,
            emoAngry, emoBlueFaceGrin, emoBored,
            emoBoss, emoCrying, emoCryingHard,
            emoVomit, emoZombie, emoDrunk,
            emoExcited, emoMemeOne, emoMemeTwo,
            emoMemeThree, emoSleepy, emoTongueOut
        ).setDuration(200)
            .setOnClickListener(EmoticonClickListener(this))

        // Photo taps open the viewer. Emoticon messages ignore other taps. A message counts as the
        // user's own when senderId equals the stored user id. Own IMAGE messages show the
        // seen status, own TEXT messages show the SELF options, other own types do nothing, and
        // every non-emoticon message from the other person shows the OTHER options.
        val clickListener: (PersonalMessage, Boolean) -> Unit = { personalChatModel, isPhotoClick ->
            if (isPhotoClick) {
                // The whole message goes into the intent as an extra, so PersonalMessage must be
                // Serializable or Parcelable.
                val intent = Intent(applicationContext, SingleViewPhotoViewer::class.java)
                intent.putExtra("personalChatModel", personalChatModel)
                startActivity(intent)
            } else if (personalChatModel.chatType != PersonalMessage.MessageType.EMOTICON.toString()) {
                if (personalChatModel.senderId == sharedPrefHelper.getUserId()) {
                    val type = personalChatModel.chatType
                    if (type == PersonalMessage.MessageType.IMAGE.toString()) {
                        //Show whether the sent photo was seen
                        with(dialogHelper) {
                            // For IMAGE messages the message field holds the photo's storage URL;
                            // getReferenceFromUrl throws for a value that is not a Firebase
                            // Storage URL.
                            val sendPhotoURL = personalChatModel.message!!
                            val builder = AlertDialog.Builder(activity!!)
                            val view = activity!!.layoutInflater.inflate(R.layout.dialog_sent_photo_seen_or_not_status, null)
                            builder.setView(view)
                            val photoStatusIcon = view.findViewById<ImageView>(R.id.photo_status_icon)
                            val photoStatusText = view.findViewById<TextView>(R.id.photo_status_text)
                            val photoStatusProgress = view.findViewById<ProgressBar>(R.id.prog)

                            val alertDialog = builder.create()
                            alertDialog.setCancelable(true)
                            alertDialog.setCanceledOnTouchOutside(true)
                            // This CENTER gravity does not last: the attributes copied below set
                            // gravity to BOTTOM before the dialog is shown.
                            alertDialog.window!!.setGravity(Gravity.CENTER)
                            alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                            alertDialog.window!!.setDimAmount(0.7F)

                            // The dialog is shown before the download URL resolves. Its progress
                            // view stays until NotSeenPhotoListener or PhotoLoadFailListener
                            // updates it, and only the failure listener is given the dialog
                            // itself.
                            val photoReference = FirebaseStorage.getInstance().getReferenceFromUrl(sendPhotoURL)
                            val downloadUrlTask = photoReference.downloadUrl
                            downloadUrlTask.addOnSuccessListener(
                                NotSeenPhotoListener(photoStatusProgress, photoStatusIcon, photoStatusText))
                            downloadUrlTask.addOnFailureListener(
                                PhotoLoadFailListener(photoStatusProgress, photoStatusIcon, photoStatusText, alertDialog))

                            // Copies the window's current attributes so that only size, gravity
                            // and animation change: full width, content height, pinned to the
                            // bottom.
                            val wmlp = WindowManager.LayoutParams()
                            wmlp.copyFrom(alertDialog.window!!.attributes)
                            wmlp.width  = WindowManager.LayoutParams.MATCH_PARENT
                            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                            wmlp.gravity = Gravity.BOTTOM
                            wmlp.windowAnimations = R.style.DialogAnimation

                            alertDialog.window!!.attributes = wmlp
                            alertDialog.show()
                        }
                    } else if (type == PersonalMessage.MessageType.TEXT.toString()) {
                        dialogHelper.showMessageOptionsDialog(null, personalChatModel, true, false, MessageOwner.SELF)
                    }
                } else {
                    dialogHelper.showMessageOptionsDialog(null, personalChatModel, true, false, MessageOwner.OTHER)
                }
            }
        }

        // Starts empty and is filled by the messages observer. Own messages are told apart by the
        // stored user id.
        adapter = ChatAdapter(emptyList(), sharedPrefHelper.getUserId().toString(), clickListener)
        recyclerView.adapter = adapter

        //Listen to the messages of this chat
        val personalChatId = generatedPersonalChatIdForMine!!
        // personalChatId is read once here; the thumbnail update in the profile observer writes to
        // the same document id.
        val personalChatRepository = viewModel.chatRepository
        // Snapshots reach the emitter through ChatMessagesListener, and the lists and errors go to
        // ChatListConsumer and ChatListErrorConsumer, both built on the view model.
        viewModel.disposables.add(
            Observable.create<List<PersonalMessage>> { emitter ->
                val userId = personalChatRepository.userIdProvider.getUid()
                // Listens on users/{currentUserId}/personalChats/{generatedPersonalChatIdForMine}.
                // The registration is stored on the repository so onBackPressed can remove it.
                // A listener left from an earlier onCreate (the view model survives) is removed first.
                personalChatRepository.chatRegistration?.remove()
                // The uid comes from userIdProvider, so the path is under the current user's
                // document and not the other person's.
                personalChatRepository.chatRegistration = personalChatRepository.getFirestore()
                    .collection("users").document(userId)
                    .collection("personalChats").document(personalChatId)
                    .addSnapshotListener(ChatMessagesListener<Any>(emitter))
                // Captured locally so that disposing this subscription removes exactly this
                // registration, even after the field has been cleared or replaced.
                val registration = personalChatRepository.chatRegistration
                emitter.setCancellable { registration?.remove() }
            }.subscribe(ChatListConsumer(viewModel), ChatListErrorConsumer(viewModel)))

        // The messages observer dismisses this on every emission, starting with the first one.
        dialogHelper.showCommentPostingProgress("Loading")


        //Observe resulting livedata to the changes
        viewModel.messages.observe(this, Observer {

            dialogHelper.dismissCommentProgress()

            //Update user presence every 3 minutes
            if(viewModel.preferences.shouldUpdatePresence()) {
                // The flag is cleared right after the update is scheduled, so later emissions skip
                // it until something sets the flag again.
                viewModel.disposables.add(
                    Completable.create(PresenceUpdater(viewModel.presenceRepository))
                        .subscribe(PresenceTimeLogAction.INSTANCE, PresenceErrorConsumer.INSTANCE))
                viewModel.preferences.setShouldUpdatePresence(false)
            }else {
                Log.d("dd", "Not yet 3 minutes")
            }

            //Reload the profile when the last seen time is older than two minutes
            if ((System.currentTimeMillis() - lastSeenTime) / 1000 / 60 > 2f) {
                // Long division truncates to whole minutes before the compare with 2f, so a reload
                // needs 3 full minutes: 179,999 ms gives 2 and no reload, while 180,000 ms gives 3
                // and reloads.
                viewModel.loadUserProfile(personUserId!!)
            }

            // The empty case skips scrolling, since chatItems.size - 1 would be -1.
            if(it.isEmpty()) {
                chatItems = emptyList()
                adapter.chats  = emptyList()
                adapter.notifyDataSetChanged()
            } else {
                chatItems = it

                adapter.chats   = it
                adapter.notifyDataSetChanged()
                if(initialScrollDone)
                    recyclerView.smoothScrollToPosition(chatItems.size - 1)
                else{
                    recyclerView.scrollToPosition(chatItems.size - 1)
                    initialScrollDone = true
                }
            }
            // Stores the current message count under this chat's id; for example, a list of 12
            // messages writes 12. openEditor is called before each write.
            val chatId = generatedPersonalChatIdForMine!!
            unreadThingsHelper.openEditor()
            unreadThingsHelper.editor.putInt(chatId, it.size).commit()
        })

        viewModel.profile.observe(this, Observer {

            if(it != null) {

                //If person user is online
                val now = System.currentTimeMillis()
                // Whole minutes since the other person's last presence update, and up to 2 counts
                // as online. At 2 min 59 s this gives 2 and the dot shows; at 3 min it gives 3 and
                // the dot is hidden.
                val ago = (now - it.presenceTimestamp) / 1000 / 60

                if(ago <= 2) {
                    onlineSignifier.visibility = View.VISIBLE
                } else {
                    onlineSignifier.visibility = View.GONE
                }
                // The messages observer compares this timestamp with the current time to decide
                // whether to reload the profile.
                lastSeenTime = it.presenceTimestamp

                //Keep the stored chat thumbnail in sync with the profile
                if (it.profileThumbnailURL != thumbUrl) {
                    // When the profile's thumbnail differs from the last one this screen used, the
                    // thumb field of the current user's personalChats document for this chat is
                    // updated. A null userId or thumbnail skips the update.
                    val userId = personUserId
                    val newThumbnailURL = it.profileThumbnailURL
                    if (userId != null && newThumbnailURL != null) {
                        val profileRepository = viewModel.profileRepository
                        // Success and failure of the Firestore update task are forwarded to the
                        // Completable's emitter through the two listener classes.
                        viewModel.disposables.add(Completable.create { emitter ->
                            val updateTask = UserRepository.getFirestore(profileRepository).collection("users")
                                .document(profileRepository.helper.getUid())
                                .collection("personalChats").document(personalChatId)
                                .update(mapOf("thumb" to newThumbnailURL))
                            updateTask.addOnSuccessListener(CompletableSuccessListener<Any>(emitter))
                            updateTask.addOnFailureListener(CompletableFailureListener(emitter))
                        }.subscribe(EmptyCompletionAction.INSTANCE, PrintErrorConsumer.INSTANCE))
                        // Stored once: each later profile reload compares with the new thumbnail.
                        thumbUrl = newThumbnailURL
                    }
                }

                // This runs whether or not the thumbnail changed, so the header always shows the
                // latest profile and the progress bar is hidden from the first profile on.
                thumbFresco.setImageURI(it.profileThumbnailURL)
                username.text    = it.username
                displayName.text = it.displayName
                displayName.visibility = View.VISIBLE
                username.visibility    = View.VISIBLE
                progressBar.visibility = View.GONE
            }

        })

        // Each emission first closes the preview dialog. An empty string means the upload failed;
        // any other value is sent as an IMAGE message from this user's copy of the chat to the
        // other person's.
        viewModel.uploadedPhotoUrl.observe(this, Observer {
            try {
                dialogHelper.sendingPhotoDialog.dismiss()
            } catch (e: Exception) {
                //The sending dialog may not exist
            }
            //If the image uri is received then send it.
            if(it != "") {
                viewModel.sendPersonalMessage(
                    generatedPersonalChatIdForMine!!,
                    generatedPersonalChatIdForOthers!!,
                    personUserId!!,
                    PersonalMessage.MessageType.IMAGE, it ?: "")
            } else {
                Toast.makeText(applicationContext, "Upload failed", Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun openProfilePage() {
        // The profile screen receives the other person's id under the userID key.
        val intent =  Intent(applicationContext, ProfilePage::class.java)
        intent.putExtra("userID", personUserId)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
    }

    /**
     * Called from cropImageLauncher with the cropped image; builds the bottom preview dialog from
     * which PhotoSendAction sends the scaled copy.
     */
    internal fun showPhotoPreview(uri: Uri) {

        // Saves a scaled copy of the picked image, and both the preview and the upload use that
        // copy, not the original; a null result becomes an empty Uri.
        val sendingPhotoUri = imageResizer.saveScaledImage(uri, 900) ?: Uri.parse("")

        val clickListener = PhotoSendAction(this, sendingPhotoUri)

        with ( dialogHelper) {

            // A second resizer built on the application context measures the preview. If activity
            // is null it is null, and the 130 dp default size applies.
            val photoResizer = activity?.applicationContext?.let { ImageResizer(it) }

            val builder = AlertDialog.Builder(activity!!)
            val view = activity!!.layoutInflater.inflate(R.layout.dialog_sending_image_preview, null)
            builder.setView(view)

            val sendingPhotoPreviewFresco = view.findViewById<SimpleDraweeView>(R.id.sendingPhotoPreviewFresco)
            val buttonSendContainer       = view.findViewById<FrameLayout>(R.id.buttonSendPhoto)
            val buttonDiscard             = view.findViewById<FrameLayout>(R.id.buttonDiscard)
            val uploadingFrame            = view.findViewById<FrameLayout>(R.id.uploadingFrame)
                uploadingFrame.visibility = View.GONE
            val buttonContainer           = view.findViewById<LinearLayout>(R.id.buttonContainer)

            // Stored on dialogHelper so that the uploadedPhotoUrl observer in onCreate can dismiss
            // it.
            sendingPhotoDialog = builder.create()


            // Back presses and outside touches do not close it; it closes through the discard
            // button's listener or the uploadedPhotoUrl observer.
            sendingPhotoDialog.setCancelable(false)
            sendingPhotoDialog.setCanceledOnTouchOutside(false)
            sendingPhotoDialog.window!!.setGravity(Gravity.BOTTOM)
            sendingPhotoDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            sendingPhotoDialog.window!!.setDimAmount(0.5F)

            sendingPhotoPreviewFresco.setImageURI(sendingPhotoUri.toString())

            //Set frame size based on image dimension
            val imageDimens = photoResizer?.getThumbnailSize(activity!!, sendingPhotoUri)
            // applyDimension multiplies by the screen density, so 130 dp is 260 px at density 2.0
            // and 390 px at 3.0. It is used when no thumbnail size is available.
            val defaultValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                130F, activity?.resources?.displayMetrics).toInt()

            sendingPhotoPreviewFresco.layoutParams.width   = imageDimens?.width   ?: defaultValue
            sendingPhotoPreviewFresco.layoutParams.height  = imageDimens?.height  ?: defaultValue
            sendingPhotoPreviewFresco.requestLayout()

            // The uploading frame gets the same size as the preview, and UploadClickListener is
            // given this frame, the button row and PhotoSendAction.
            uploadingFrame.layoutParams.width   = imageDimens?.width   ?: defaultValue
            uploadingFrame.layoutParams.height  = imageDimens?.height  ?: defaultValue
            uploadingFrame.requestLayout()

            //region Send Button
            buttonSendContainer.setOnClickListener(
                UploadClickListener(uploadingFrame, buttonContainer, clickListener))
            //endregion

            //region Discard Button
            buttonDiscard.setOnClickListener(SendingDialogDismissListener(this))
            //endregion


            val wmlp = WindowManager.LayoutParams()

            //Add same properties as the base dialog but only change its width and height
            wmlp.copyFrom(sendingPhotoDialog.window!!.attributes)
            wmlp.width  = WindowManager.LayoutParams.MATCH_PARENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

            wmlp.gravity = Gravity.BOTTOM
            wmlp.windowAnimations = R.style.DialogAnimation

            sendingPhotoDialog.window!!.attributes = wmlp
            sendingPhotoDialog.show()
        }
    }

    /**
     * Static accessors let Java code reach the view model, the private dialogHelper and the
     * private openProfilePage through calls such as PersonalChat.getDialogHelper(chat).
     */
    companion object {
        val NO_ID = 0
        @JvmStatic fun getViewModel(chat: PersonalChat) = chat.viewModel
        @JvmStatic fun getDialogHelper(chat: PersonalChat) = chat.dialogHelper
        @JvmStatic fun openProfilePage(chat: PersonalChat) = chat.openProfilePage()
    }
}
