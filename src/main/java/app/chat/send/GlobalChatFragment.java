/*
 * Runs the global chat screen: a message list, a text field with a send button, and an emoticon
 * panel that can be opened and closed. onCreate makes sure a shared ChatViewModel exists.
 * onViewCreated then binds every view, attaches the listeners, builds the ChatAdapter with a
 * row-tap handler and, while the view model's loading flag is set, subscribes to the Firestore
 * chat document. It also observes chatsLiveData to refresh the list, scroll, play sounds, update
 * stored flags and start the hearts timer for DEAD messages. The getters throw until onViewCreated
 * has assigned their fields, so code handed this fragment must only call them after the view
 * exists.
 */
package app.chat.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.firebase.GlobalChatListener;
import app.chat.firebase.FirestoreProvider;
import app.chat.model.GlobalChatMessage;
import app.chat.rows.ChatAdapter;
import app.comments.AppDialogManager;
import app.comments.CommentSubmitListener;
import app.comments.SessionPrefs;
import app.media.SoundPlayer;
import app.scaleeffect.ScaleEffectGroup;
import app.scaleeffect.ScaleTouchEffect;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.evdera.games.xhome.Home;
import com.evdera.games.xuserprofile.ProfilePage.ProfilePage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;
import com.jaltebex.android.floatinghearts.HeartsView;

import java.util.List;
import java.util.Objects;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import listeners.SenderHolder;
import listeners.SenderIdHandler;
import listeners.VisibilityListener;

import app.util.CollectionUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GlobalChatFragment extends Fragment {
    /**
     * Holds the list adapter. onViewCreated creates it with an empty list, and the chatsLiveData
     * observer swaps in each new list. It stays null until then, so getAdapter throws if it is
     * called before the view is set up.
     */
    public ChatAdapter adapter;
    /**
     * Decoded from R.drawable.ic_ghost_png in onViewCreated. The same bitmap object is also passed
     * to the HeartsView.Model stored in heartsSpec.
     */
    public Bitmap ghostBitmap;
    /**
     * Bound to the flyingLoveAnimationFrame view in onViewCreated. It is public, and nothing in
     * this class reads it after assignment.
     */
    public HeartsView heartsView;
    /**
     * Built in onViewCreated from 0 and the ghost bitmap. A new model replaces it each time the
     * view is created.
     */
    public HeartsView.Model heartsSpec;
    /**
     * Starts false with the object, and only the chat observer sets it. Because onViewCreated
     * leaves it alone, it outlives a destroyed view.
     */
    public boolean initialScrollDone;
    /**
     * The chat list view. It gets a LinearLayoutManager and the adapter in onViewCreated. The
     * observer scrolls it to the last index, and throws by name if it is still null.
     */
    public RecyclerView recyclerView;
    /**
     * Built from requireActivity() in onViewCreated, before the row handler can run. Both the TEXT
     * and DEAD branches of that handler throw with the name dialogHelper if it is null.
     */
    public AppDialogManager dialogHelper;
    /**
     * Created in onViewCreated before the adapter, because the adapter needs the user id it
     * returns. The observer also reads it through getSharedPrefHelper for the chat limit, the
     * delete flag and the sender comparison.
     */
    public SessionPrefs sharedPrefHelper;
    /**
     * The message input. onViewCreated attaches a MessageTextWatcher that is given this fragment.
     */
    public EditText messageField;
    /**
     * The send button frame. onViewCreated turns off its sound effects and gives it a
     * MessageSendClickListener.
     */
    public FrameLayout sendButton;
    /**
     * Bound from R.id.SendButtonImage during onViewCreated.
     */
    public ImageView sendButtonImage;
    /**
     * Opens the emoticon panel side. Its VisibilityListener is built with 0 and this fragment.
     */
    public FrameLayout emojiButton;
    /**
     * The emoticon panel container, read through getEmoticonsLayout.
     */
    public FrameLayout emoticonsLayout;
    /**
     * Its VisibilityListener is built with 1 and this fragment, while the emoji button's uses 0.
     */
    public FrameLayout emoticonsLayoutBackButton;
    /**
     * Slot 0 of the 18-view array that drives the shared scale effect and emoticon click listener.
     */
    public ImageView heartEmoji;

    /**
     * Throws until onViewCreated has assigned sharedPrefHelper. The chat observer calls it on every non-empty
     * update.
     */
    public final SessionPrefs getSharedPrefHelper() {
        SessionPrefs sessionPrefs = this.sharedPrefHelper;
        if (sessionPrefs != null) {
            return sessionPrefs;
        }
        // throwUninitializedPropertyAccessException always throws. The throw null only gives Java
        // the ending it requires on this path and never runs.
        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        throw null;
    }

    /**
     * This field and the sixteen below are bound in onViewCreated, in the order they are declared.
     * Together with heartEmoji they fill slots 1 to 17 of the emoticon view array, with
     * tongueOutEmoji last at index 17.
     */
    public ImageView hardLaughEmoji;
    public ImageView angelEmoji;
    public ImageView angryEmoji;
    public ImageView blueFaceGrinEmoji;
    public ImageView boredEmoji;
    public ImageView bossEmoji;
    public ImageView cryingEmoji;
    public ImageView cryingHardEmoji;
    public ImageView vomitEmoji;
    public ImageView zombieEmoji;
    public ImageView drunkEmoji;
    public ImageView excitedEmoji;
    public ImageView memeOneEmoji;
    public ImageView memeTwoEmoji;
    public ImageView memeThreeEmoji;
    public ImageView sleepyEmoji;
    public ImageView tongueOutEmoji;

    /**
     * Only creates the view model. Views and observers wait for onViewCreated, because they need
     * the inflated layout and the view lifecycle owner.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance comes from this fragment's ViewModelProviders store and is then kept in the
        // static Home field. It is created only while that field is null, and any later fragment
        // that finds it set uses it unchanged.
        if (Home.chatListViewModel == null) {
            Home.chatListViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        }
    }

    /**
     * Only delegates to the superclass. The LiveData observer added in onViewCreated is bound to
     * the view lifecycle owner, so LiveData drops it when the view is destroyed. The Firestore
     * observer stays in the view model's disposables.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Inflates frag_global_chat with attachToRoot false. The fragment framework adds the returned
     * view to the container itself, so attaching here would add it twice.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.frag_global_chat, container, false);
    }

    /**
     * Order matters. Inputs and listeners are bound first, then the 18 emoticon views and their
     * scale group, then SessionPrefs and AppDialogManager. The adapter comes next because it needs
     * the user id, then the Firestore subscription, and last the LiveData observer. That observer
     * uses getAdapter and getSharedPrefHelper, so both fields must already be set.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These locals hold each emoticon field while the nested checks below copy it into the
        // view array.
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;
        ImageView imageView5;
        ImageView imageView6;
        ImageView imageView7;
        ImageView imageView8;
        ImageView imageView9;
        ImageView imageView10;
        ImageView imageView11;
        ImageView imageView12;
        ImageView imageView13;
        ImageView imageView14;
        Intrinsics.checkNotNullParameter(view, "view");
        // Each findViewById is followed by checkNotNullExpressionValue, so a layout without that
        // id fails here, at binding time, instead of at first use.
        View messageFieldView = view.findViewById(R.id.messageField);
        Intrinsics.checkNotNullExpressionValue(messageFieldView, "view.findViewById(R.id.messageField)");
        this.messageField = (EditText) messageFieldView;
        View sendButtonView = view.findViewById(R.id.sendButtonFrame);
        Intrinsics.checkNotNullExpressionValue(sendButtonView, "view.findViewById(R.id.sendButtonFrame)");
        this.sendButton = (FrameLayout) sendButtonView;
        View sendButtonImageView = view.findViewById(R.id.SendButtonImage);
        Intrinsics.checkNotNullExpressionValue(sendButtonImageView, "view.findViewById(R.id.SendButtonImage)");
        this.sendButtonImage = (ImageView) sendButtonImageView;
        View emojiButtonView = view.findViewById(R.id.EmojiButton);
        Intrinsics.checkNotNullExpressionValue(emojiButtonView, "view.findViewById(R.id.EmojiButton)");
        this.emojiButton = (FrameLayout) emojiButtonView;
        View emoticonsLayoutView = view.findViewById(R.id.emoticonsLayout);
        Intrinsics.checkNotNullExpressionValue(emoticonsLayoutView, "view.findViewById(R.id.emoticonsLayout)");
        this.emoticonsLayout = (FrameLayout) emoticonsLayoutView;
        View emoticonsBackView = view.findViewById(R.id.emoticonsLayoutBackButton);
        Intrinsics.checkNotNullExpressionValue(emoticonsBackView, "view.findViewById(R.id.emoticonsLayoutBackButton)");
        this.emoticonsLayoutBackButton = (FrameLayout) emoticonsBackView;
        View chatListView = view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(chatListView, "view.findViewById(R.id.recyclerView)");
        RecyclerView chatRecycler = (RecyclerView) chatListView;
        this.recyclerView = chatRecycler;
        Context context = getContext();
        // LinearLayoutManager defaults to a vertical list. Index 0 is the top and the observer
        // scrolls to the last index.
        chatRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The header is only looked up and cast, so the cast throws ClassCastException if the id
        // names another view type.
        View headerView = view.findViewById(R.id.headerView);
        Intrinsics.checkNotNullExpressionValue(headerView, "view.findViewById(R.id.headerView)");
        RecyclerViewHeader recyclerViewHeader = (RecyclerViewHeader) headerView;
        View heartsFrame = view.findViewById(R.id.flyingLoveAnimationFrame);
        Intrinsics.checkNotNullExpressionValue(heartsFrame, "view.findViewById(com.ep\u2026flyingLoveAnimationFrame)");
        this.heartsView = (HeartsView) heartsFrame;
        // decodeResource returns null when the drawable cannot be decoded as a bitmap. The check
        // on the next line then throws rather than building a model with no bitmap.
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ghost_png);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeReso\u2026 R.drawable.ic_ghost_png)");
        this.ghostBitmap = decodeResource;
        // The model pairs 0 with the ghost bitmap and is kept in heartsSpec.
        this.heartsSpec = new HeartsView.Model(0, decodeResource);
        // The send button field was assigned a few statements earlier, so this check passes unless
        // that assignment changes.
        FrameLayout frameLayout = this.sendButton;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
            throw null;
        }
        // This turns off only the system click sound for the send button. The observer's
        // SoundPlayer calls still play the sent and arrived sounds.
        frameLayout.setSoundEffectsEnabled(false);
        FrameLayout emojiButtonFrame = this.emojiButton;
        if (emojiButtonFrame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emojiButton");
            throw null;
        }
        // Both panel buttons use VisibilityListener and differ only in the int passed in. Each
        // gets the fragment, which exposes getEmoticonsLayout.
        emojiButtonFrame.setOnClickListener(new VisibilityListener(0, this));
        FrameLayout backButtonFrame = this.emoticonsLayoutBackButton;
        if (backButtonFrame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emoticonsLayoutBackButton");
            throw null;
        }
        backButtonFrame.setOnClickListener(new VisibilityListener(1, this));
        FrameLayout sendButtonFrame = this.sendButton;
        if (sendButtonFrame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
            throw null;
        }
        // The send listener gets the fragment. The public getters such as getMessageField and
        // getSendButton give it access to the views bound above.
        sendButtonFrame.setOnClickListener(new MessageSendClickListener(this));
        EditText editText = this.messageField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageField");
            throw null;
        }
        // The watcher is attached after messageField is assigned, so it only ever sees the field
        // bound here.
        editText.addTextChangedListener(new MessageTextWatcher(this));
        // The emoticon views are bound one by one, and every one must exist in the layout or the
        // matching check throws.
        View heartView = view.findViewById(R.id.emo_heart);
        Intrinsics.checkNotNullExpressionValue(heartView, "view.findViewById(R.id.emo_heart)");
        this.heartEmoji = (ImageView) heartView;
        View hardLaughView = view.findViewById(R.id.emo_hard_laugh);
        Intrinsics.checkNotNullExpressionValue(hardLaughView, "view.findViewById(R.id.emo_hard_laugh)");
        this.hardLaughEmoji = (ImageView) hardLaughView;
        View angelView = view.findViewById(R.id.emo_angel);
        Intrinsics.checkNotNullExpressionValue(angelView, "view.findViewById(R.id.emo_angel)");
        this.angelEmoji = (ImageView) angelView;
        View angryView = view.findViewById(R.id.emo_angry);
        Intrinsics.checkNotNullExpressionValue(angryView, "view.findViewById(R.id.emo_angry)");
        this.angryEmoji = (ImageView) angryView;
        View blueFaceGrinView = view.findViewById(R.id.emo_blue_face_grin);
        Intrinsics.checkNotNullExpressionValue(blueFaceGrinView, "view.findViewById(R.id.emo_blue_face_grin)");
        this.blueFaceGrinEmoji = (ImageView) blueFaceGrinView;
        View boredView = view.findViewById(R.id.emo_bored);
        Intrinsics.checkNotNullExpressionValue(boredView, "view.findViewById(R.id.emo_bored)");
        this.boredEmoji = (ImageView) boredView;
        View bossView = view.findViewById(R.id.emo_boss);
        Intrinsics.checkNotNullExpressionValue(bossView, "view.findViewById(R.id.emo_boss)");
        this.bossEmoji = (ImageView) bossView;
        View cryingView = view.findViewById(R.id.emo_crying);
        Intrinsics.checkNotNullExpressionValue(cryingView, "view.findViewById(R.id.emo_crying)");
        this.cryingEmoji = (ImageView) cryingView;
        View cryingHardView = view.findViewById(R.id.emo_crying_hard);
        Intrinsics.checkNotNullExpressionValue(cryingHardView, "view.findViewById(R.id.emo_crying_hard)");
        this.cryingHardEmoji = (ImageView) cryingHardView;
        View vomitView = view.findViewById(R.id.emo_vomit);
        Intrinsics.checkNotNullExpressionValue(vomitView, "view.findViewById(R.id.emo_vomit)");
        this.vomitEmoji = (ImageView) vomitView;
        View zombieView = view.findViewById(R.id.emo_zombie);
        Intrinsics.checkNotNullExpressionValue(zombieView, "view.findViewById(R.id.emo_zombie)");
        this.zombieEmoji = (ImageView) zombieView;
        View drunkView = view.findViewById(R.id.emo_drunk);
        Intrinsics.checkNotNullExpressionValue(drunkView, "view.findViewById(R.id.emo_drunk)");
        this.drunkEmoji = (ImageView) drunkView;
        View excitedView = view.findViewById(R.id.emo_excited);
        Intrinsics.checkNotNullExpressionValue(excitedView, "view.findViewById(R.id.emo_excited)");
        this.excitedEmoji = (ImageView) excitedView;
        View memeOneView = view.findViewById(R.id.emo_meme_one);
        Intrinsics.checkNotNullExpressionValue(memeOneView, "view.findViewById(R.id.emo_meme_one)");
        this.memeOneEmoji = (ImageView) memeOneView;
        View memeTwoView = view.findViewById(R.id.emo_meme_two);
        Intrinsics.checkNotNullExpressionValue(memeTwoView, "view.findViewById(R.id.emo_meme_two)");
        this.memeTwoEmoji = (ImageView) memeTwoView;
        View memeThreeView = view.findViewById(R.id.emo_meme_three);
        Intrinsics.checkNotNullExpressionValue(memeThreeView, "view.findViewById(R.id.emo_meme_three)");
        this.memeThreeEmoji = (ImageView) memeThreeView;
        View sleepyView = view.findViewById(R.id.emo_sleepy);
        Intrinsics.checkNotNullExpressionValue(sleepyView, "view.findViewById(R.id.emo_sleepy)");
        this.sleepyEmoji = (ImageView) sleepyView;
        View tongueOutView = view.findViewById(R.id.emo_tongue_out);
        Intrinsics.checkNotNullExpressionValue(tongueOutView, "view.findViewById(R.id.emo_tongue_out)");
        // Kept in a local so it can go into slot 17 without another field read and null check.
        ImageView tongueOutImage = (ImageView) tongueOutView;
        this.tongueOutEmoji = tongueOutImage;
        // One slot for each of the 18 emoticon ImageViews, filled in field declaration order from
        // index 0 to 17.
        View[] viewArr = new View[18];
        // Each nested check re-reads one field just assigned from a non-null view. The matching
        // else, far below, throws with that view's emo_ name, so the branch that builds the
        // adapter runs only after all 17 checks pass.
        ImageView imageView17 = this.heartEmoji;
        if (imageView17 != null) {
            viewArr[0] = imageView17;
            ImageView imageView18 = this.hardLaughEmoji;
            if (imageView18 != null) {
                viewArr[1] = imageView18;
                ImageView imageView19 = this.angelEmoji;
                if (imageView19 != null) {
                    viewArr[2] = imageView19;
                    imageView = this.angryEmoji;
                    if (imageView != null) {
                        viewArr[3] = imageView;
                        imageView2 = this.blueFaceGrinEmoji;
                        if (imageView2 != null) {
                            viewArr[4] = imageView2;
                            imageView3 = this.boredEmoji;
                            if (imageView3 != null) {
                                viewArr[5] = imageView3;
                                imageView4 = this.bossEmoji;
                                if (imageView4 != null) {
                                    viewArr[6] = imageView4;
                                    imageView5 = this.cryingEmoji;
                                    if (imageView5 != null) {
                                        viewArr[7] = imageView5;
                                        imageView6 = this.cryingHardEmoji;
                                        if (imageView6 != null) {
                                            viewArr[8] = imageView6;
                                            imageView7 = this.vomitEmoji;
                                            if (imageView7 != null) {
                                                viewArr[9] = imageView7;
                                                imageView8 = this.zombieEmoji;
                                                if (imageView8 != null) {
                                                    viewArr[10] = imageView8;
                                                    imageView9 = this.drunkEmoji;
                                                    if (imageView9 != null) {
                                                        viewArr[11] = imageView9;
                                                        imageView10 = this.excitedEmoji;
                                                        if (imageView10 != null) {
                                                            viewArr[12] = imageView10;
                                                            imageView11 = this.memeOneEmoji;
                                                            if (imageView11 != null) {
                                                                viewArr[13] = imageView11;
                                                                imageView12 = this.memeTwoEmoji;
                                                                if (imageView12 != null) {
                                                                    viewArr[14] = imageView12;
                                                                    imageView13 = this.memeThreeEmoji;
                                                                    if (imageView13 != null) {
                                                                        viewArr[15] = imageView13;
                                                                        imageView14 = this.sleepyEmoji;
                                                                        if (imageView14 != null) {
                                                                            viewArr[16] = imageView14;
                                                                            // This is the only slot filled from the local rather
                                                                            // than from the field, so it needs no check.
                                                                            viewArr[17] = tongueOutImage;
                                                                            // All 18 views share one scale effect with a 200 ms
                                                                            // duration and a single EmoticonClickListener. That
                                                                            // listener is given the fragment, not the tapped
                                                                            // view's index.
                                                                            ScaleEffectGroup scaleEffectGroup = new ScaleEffectGroup(viewArr);
                                                                            scaleEffectGroup.setDuration(200L);
                                                                            scaleEffectGroup.setOnClickListener(new EmoticonClickListener(this));
                                                                            // requireContext throws IllegalStateException if the
                                                                            // fragment is not attached to a context. It cannot
                                                                            // be null here.
                                                                            Context prefsContext = requireContext();
                                                                            Intrinsics.checkNotNullExpressionValue(prefsContext, "requireContext()");
                                                                            // Assigned before the adapter and before the
                                                                            // observer, because both read the user id from it.
                                                                            this.sharedPrefHelper = new SessionPrefs(prefsContext);
                                                                            FragmentActivity requireActivity = requireActivity();
                                                                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                                                            // AppDialogManager keeps the activity. The DEAD
                                                                            // branch of the row handler later reads that
                                                                            // activity field directly to build its dialog.
                                                                            this.dialogHelper = new AppDialogManager(requireActivity);
                                                                            Context adapterContext = requireContext();
                                                                            Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext()");
                                                                            // The adapter starts with no rows, and the first
                                                                            // chatsLiveData emission fills it.
                                                                            List<GlobalChatMessage> list = CollectionsKt.emptyList();
                                                                            SessionPrefs sessionPrefs = this.sharedPrefHelper;
                                                                            if (sessionPrefs == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                                                                                throw null;
                                                                            }
                                                                            // The adapter needs the current user's id, and
                                                                            // checkNotNull throws if SessionPrefs returns null,
                                                                            // so the chat cannot open without a stored id.
                                                                            String userId = sessionPrefs.getUserId();
                                                                            Intrinsics.checkNotNull(userId);
                                                                            // Handles a tap on a chat row. It receives the
                                                                            // tapped message and a flag, and always returns
                                                                            // Unit.INSTANCE.
                                                                            final class ChatItemClickHandler extends SenderHolder {
                                                                                @Override
                                                                                public Unit invoke(GlobalChatMessage personalChatMessage, Boolean iconTap) {
                                                                                    boolean booleanValue = iconTap.booleanValue();
                                                                                    Intrinsics.checkNotNullParameter(personalChatMessage, "chatModel");
                                                                                    if (booleanValue) {
                                                                                        // This builds the same intent and slide transition
                                                                                        // as openProfilePage, reading the sender id from the
                                                                                        // message.
                                                                                        Context profileContext = GlobalChatFragment.this.requireContext();
                                                                                        Intent intent = new Intent(profileContext, ProfilePage.class);
                                                                                        intent.putExtra("userID", personalChatMessage.senderId);
                                                                                        GlobalChatFragment.this.requireActivity().startActivity(intent);
                                                                                        GlobalChatFragment.this.requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
                                                                                    } else {
                                                                                        // This compares the whole string, case-sensitively,
                                                                                        // with ChatType.TEXT.toString(). The observer's DEAD
                                                                                        // check ignores case, so a differently cased type
                                                                                        // can play the DEAD effects but open no dialog here.
                                                                                        if (Intrinsics.areEqual(personalChatMessage.chatType, GlobalChatMessage.ChatType.TEXT.toString())) {
                                                                                            AppDialogManager appDialogManager = GlobalChatFragment.this.dialogHelper;
                                                                                            if (appDialogManager != null) {
                                                                                                // The message goes in with null and two false flags.
                                                                                                // SenderIdHandler(0, this) is the callback, so the
                                                                                                // handler also receives this ChatItemClickHandler.
                                                                                                appDialogManager.showChatOptions(personalChatMessage, null, false, false, new SenderIdHandler(0, this));
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                                                                                                throw null;
                                                                                            }
                                                                                        } else if (Intrinsics.areEqual(personalChatMessage.chatType, GlobalChatMessage.ChatType.DEAD.toString())) {
                                                                                            AppDialogManager dialogManager = GlobalChatFragment.this.dialogHelper;
                                                                                            if (dialogManager != null) {
                                                                                                // Built with 1 where the TEXT branch uses 0. It is
                                                                                                // handed to CommentSubmitListener and runs when the
                                                                                                // profile button is tapped.
                                                                                                SenderIdHandler doneListener = new SenderIdHandler(1, this);
                                                                                                Intrinsics.checkNotNullParameter(personalChatMessage, "chatItem");
                                                                                                Intrinsics.checkNotNullParameter(doneListener, "clickListener");
                                                                                                // The dialog is built here from the manager's
                                                                                                // activity field rather than through a manager
                                                                                                // method. checkNotNull throws if that activity was
                                                                                                // cleared.
                                                                                                Activity builderActivity = dialogManager.activity;
                                                                                                Intrinsics.checkNotNull(builderActivity);
                                                                                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(builderActivity);
                                                                                                Activity inflaterActivity = dialogManager.activity;
                                                                                                Intrinsics.checkNotNull(inflaterActivity);
                                                                                                // Inflated with a null parent because the
                                                                                                // AlertDialog supplies its own container through
                                                                                                // setView.
                                                                                                View dialogView = inflaterActivity.getLayoutInflater().inflate(R.layout.dialog_dead_person_info, (ViewGroup) null);
                                                                                                builder.setView(dialogView);
                                                                                                FrameLayout visitProfileButton = (FrameLayout) dialogView.findViewById(R.id.buttonVisitDeadPersonsProfile);
                                                                                                TextView usernameText = (TextView) dialogView.findViewById(R.id.deadUsernameText);
                                                                                                SimpleDraweeView userIcon = (SimpleDraweeView) dialogView.findViewById(R.id.userIconFresco);
                                                                                                TextView lastWordsText = (TextView) dialogView.findViewById(R.id.lastWordsText);
                                                                                                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                                                                                                Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");
                                                                                                // The dialog can be dismissed both with the back
                                                                                                // button and by touching outside it.
                                                                                                alertDialog.setCancelable(true);
                                                                                                alertDialog.setCanceledOnTouchOutside(true);
                                                                                                Window gravityWindow = alertDialog.getWindow();
                                                                                                Intrinsics.checkNotNull(gravityWindow);
                                                                                                // This gravity only lasts until setAttributes below,
                                                                                                // which replaces it with the gravity from
                                                                                                // params.
                                                                                                gravityWindow.setGravity(Gravity.CENTER);
                                                                                                Window backgroundWindow = alertDialog.getWindow();
                                                                                                Intrinsics.checkNotNull(backgroundWindow);
                                                                                                // A transparent window background means only the
                                                                                                // inflated layout's own drawing shows.
                                                                                                backgroundWindow.setBackgroundDrawableResource(android.R.color.transparent);
                                                                                                Window dimWindow = alertDialog.getWindow();
                                                                                                Intrinsics.checkNotNull(dimWindow);
                                                                                                // Dim amount goes from 0 for no dimming to 1 for
                                                                                                // fully dark, so 0.9 leaves the content behind
                                                                                                // barely visible.
                                                                                                dimWindow.setDimAmount(0.9f);
                                                                                                Intrinsics.checkNotNullExpressionValue(usernameText, "deadPerson_username");
                                                                                                // For a sender named abc the header reads "abc
                                                                                                // Died".
                                                                                                usernameText.setText(personalChatMessage.senderName + " Died");
                                                                                                usernameText.setSelected(true);
                                                                                                // The image URI string comes straight from the
                                                                                                // message. A null senderImage passes through to
                                                                                                // Fresco's setImageURI.
                                                                                                userIcon.setImageURI(personalChatMessage.senderImage);
                                                                                                String lastWords = personalChatMessage.message;
                                                                                                // A null or empty message, or one that the
                                                                                                // StringsKt.isBlank check matches, shows the fallback line
                                                                                                // built from the sender's name. Any other message is
                                                                                                // shown inside quotes with one space on each side.
                                                                                                // For example, "bye" becomes " bye " with the quote
                                                                                                // marks around it.
                                                                                                if ((lastWords == null || StringsKt.isBlank(lastWords)) || personalChatMessage.message.length() == 0) {
                                                                                                    Intrinsics.checkNotNullExpressionValue(lastWordsText, "deadPerson_lastWords");
                                                                                                    // For a sender named abc with a blank message, the
                                                                                                    // text is a quote mark, " abc ", another quote mark,
                                                                                                    // three spaces, then "said nothing while dying".
                                                                                                    lastWordsText.setText("\" " + personalChatMessage.senderName + " \"   said nothing while dying");
                                                                                                } else {
                                                                                                    Intrinsics.checkNotNullExpressionValue(lastWordsText, "deadPerson_lastWords");
                                                                                                    lastWordsText.setText("\" " + personalChatMessage.message + " \"");
                                                                                                }
                                                                                                // The visit button gets a touch scale effect. Its
                                                                                                // click goes to CommentSubmitListener with the
                                                                                                // dialog, the done callback and the message, so that
                                                                                                // listener can dismiss the dialog and pass the
                                                                                                // message on.
                                                                                                ScaleTouchEffect.attach(visitProfileButton).setOnClickListener(new CommentSubmitListener(alertDialog, doneListener, personalChatMessage));
                                                                                                // copyFrom starts from the window's current
                                                                                                // attributes, so only the four values set below
                                                                                                // change.
                                                                                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                                                                                Window currentWindow = alertDialog.getWindow();
                                                                                                Intrinsics.checkNotNull(currentWindow);
                                                                                                Intrinsics.checkNotNullExpressionValue(currentWindow, "alertDialog.window!!");
                                                                                                params.copyFrom(currentWindow.getAttributes());
                                                                                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                                                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                                                                // Bottom gravity here replaces the CENTER set
                                                                                                // earlier. With a wrap-content height, the sheet
                                                                                                // sits at the bottom across the full width.
                                                                                                params.gravity = Gravity.BOTTOM;
                                                                                                params.windowAnimations = R.style.DialogAnimation;
                                                                                                Window dialogWindow = alertDialog.getWindow();
                                                                                                Intrinsics.checkNotNull(dialogWindow);
                                                                                                Intrinsics.checkNotNullExpressionValue(dialogWindow, "alertDialog.window!!");
                                                                                                // The attributes are applied before show(), so the
                                                                                                // first frame already uses the bottom placement and
                                                                                                // the DialogAnimation style.
                                                                                                dialogWindow.setAttributes(params);
                                                                                                alertDialog.show();
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Every path ends here, including chat types that
                                                                                    // match neither TEXT nor DEAD.
                                                                                    return Unit.INSTANCE;
                                                                                }

                                                                                /**
                                                                                 * Passes 2 to SenderHolder and stores the outer
                                                                                 * fragment in the inherited fragment field, where
                                                                                 * the SenderIdHandler callbacks given this handler
                                                                                 * can reach it.
                                                                                 */
                                                                                public ChatItemClickHandler() {
                                                                                    super(2);
                                                                                    this.fragment = GlobalChatFragment.this;
                                                                                }
                                                                            }
                                                                            ChatItemClickHandler chatItemClickHandler = new ChatItemClickHandler();
                                                                            RecyclerView chatRecyclerView = this.recyclerView;
                                                                            if (chatRecyclerView != null) {
                                                                                // Assigned to the field before setAdapter and before
                                                                                // the observer is registered, so getAdapter in the
                                                                                // observer always finds it.
                                                                                ChatAdapter chatAdapter = new ChatAdapter(adapterContext, list, userId, chatItemClickHandler);
                                                                                this.adapter = chatAdapter;
                                                                                chatRecyclerView.setAdapter(chatAdapter);
                                                                                // Home.chatListViewModel is a static field that onCreate
                                                                                // fills once and later fragments reuse. The check
                                                                                // here requires onCreate to have run before this method.
                                                                                ChatViewModel chatViewModel = Home.chatListViewModel;
                                                                                Intrinsics.checkNotNull(chatViewModel);
                                                                                // A subscription starts only while the view model's
                                                                                // loading flag is true. Otherwise nothing new is
                                                                                // subscribed here, and the fragment relies on
                                                                                // chatsLiveData alone.
                                                                                if (chatViewModel.loading) {
                                                                                    FirestoreProvider globalChatRepository = chatViewModel.globalChatRepository;
                                                                                    // Throws NullPointerException at once if the view
                                                                                    // model has no repository, before any observer is
                                                                                    // built.
                                                                                    Objects.requireNonNull(globalChatRepository);
                                                                                    ChatsConsumer chatsConsumer = new ChatsConsumer<>(chatViewModel);
                                                                                    ErrorPrinter errorHandler = ErrorPrinter.INSTANCE;
                                                                                    Action onComplete = Functions.EMPTY_ACTION;
                                                                                    Consumer onSubscribe = Functions.emptyConsumer();
                                                                                    // The LambdaObserver is built by hand from four
                                                                                    // parts. ChatsConsumer on the view model gets each
                                                                                    // list, ErrorPrinter.INSTANCE gets errors,
                                                                                    // completion is a no-op and the subscription
                                                                                    // callback does nothing. This works like subscribing
                                                                                    // with an onNext and onError pair.
                                                                                    LambdaObserver observer = new LambdaObserver<>(chatsConsumer, errorHandler, onComplete, onSubscribe);
                                                                                    // Subscribes the observer to the snapshot listener of the global chat document
                                                                                    try {
                                                                                        Observable.create((ObservableOnSubscribe<List<GlobalChatMessage>>) emitter -> {
                                                                                        try {
                                                                                            Intrinsics.checkNotNullParameter(emitter, "emitter");
                                                                                            // Every subscription adds a snapshot listener on the
                                                                                            // allGlobalChats document in the globalChats
                                                                                            // collection. GlobalChatListener wraps the emitter
                                                                                            // and pushes snapshot results into the stream.
                                                                                            FirestoreProvider.getFirestore(globalChatRepository).collection("globalChats").document("allGlobalChats").addSnapshotListener(new GlobalChatListener<>(emitter));
                                                                                        } catch (Throwable th) {
                                                                                            // If throwIfFatal lets a throwable through, it goes
                                                                                            // to emitter.onError, so a failure to register the
                                                                                            // listener reaches ErrorPrinter instead of escaping
                                                                                            // create.
                                                                                            CollectionUtils.throwIfFatal(th);
                                                                                            emitter.onError(th);
                                                                                        }
                                                                                        }).subscribe(observer);
                                                                                    } catch (NullPointerException e) {
                                                                                        // A NullPointerException from subscribe is rethrown
                                                                                        // unchanged.
                                                                                        throw e;
                                                                                    } catch (Throwable th) {
                                                                                        // Any other throwable that survives throwIfFatal is
                                                                                        // reported, then wrapped as the cause of a new
                                                                                        // NullPointerException. Only that exception type
                                                                                        // leaves this block, as the message notes.
                                                                                        CollectionUtils.throwIfFatal(th);
                                                                                        CollectionUtils.reportError(th);
                                                                                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                                                                        npe.initCause(th);
                                                                                        throw npe;
                                                                                    }
                                                                                    // The observer is kept by the view model, not by the
                                                                                    // fragment, so it outlives this view and is released
                                                                                    // with the view model's other disposables.
                                                                                    chatViewModel.disposables.add(observer);
                                                                                }
                                                                                ChatViewModel observedViewModel = Home.chatListViewModel;
                                                                                Intrinsics.checkNotNull(observedViewModel);
                                                                                // Bound to getViewLifecycleOwner(), so updates
                                                                                // arrive only while the view is at least started and
                                                                                // stop when the view is destroyed. A new view
                                                                                // registers a fresh observer on the same LiveData.
                                                                                observedViewModel.chatsLiveData.observe(getViewLifecycleOwner(), new Observer() {
                                                                                    @Override // androidx.lifecycle.Observer
                                                                                    public void onChanged(Object obj) {
                                                                                        // This is an unchecked cast. chatsLiveData must only
                                                                                        // ever hold lists of GlobalChatMessage, or the first
                                                                                        // element read further down throws
                                                                                        // ClassCastException.
                                                                                        List<GlobalChatMessage> chats = (List<GlobalChatMessage>) obj;
                                                                                        // An empty list only clears the adapter. It skips
                                                                                        // the limit check, scrolling and sounds, but still
                                                                                        // reaches the presence update at the end.
                                                                                        if (chats.isEmpty()) {
                                                                                            ChatAdapter adapter = GlobalChatFragment.this.getAdapter();
                                                                                            List<GlobalChatMessage> emptyChats = CollectionsKt.emptyList();
                                                                                            Objects.requireNonNull(adapter);
                                                                                            Intrinsics.checkNotNullParameter(emptyChats, "<set-?>");
                                                                                            adapter.chats = emptyChats;
                                                                                            GlobalChatFragment.this.getAdapter().notifyDataSetChanged();
                                                                                        } else {
                                                                                            ChatAdapter adapter = GlobalChatFragment.this.getAdapter();
                                                                                            Intrinsics.checkNotNullExpressionValue(chats, "it");
                                                                                            Objects.requireNonNull(adapter);
                                                                                            Intrinsics.checkNotNullParameter(chats, "<set-?>");
                                                                                            // The adapter keeps this exact list object, so a
                                                                                            // later change to the same list shows up only after
                                                                                            // another notifyDataSetChanged.
                                                                                            adapter.chats = chats;
                                                                                            GlobalChatFragment.this.getAdapter().notifyDataSetChanged();
                                                                                            int size = chats.size();
                                                                                            SessionPrefs sharedPrefHelper = GlobalChatFragment.this.getSharedPrefHelper();
                                                                                            // ensurePrefs is called before each direct use of
                                                                                            // the prefs or editor fields, so it has to run
                                                                                            // first.
                                                                                            sharedPrefHelper.ensurePrefs();
                                                                                            // The limit defaults to 399 when nothing is stored.
                                                                                            // With 400 messages 400 > 399, so the flag below is
                                                                                            // set. With exactly 399 it is not.
                                                                                            int chatLimit = sharedPrefHelper.prefs.getInt("maximumNumberOfChats", 399);
                                                                                            if (size > chatLimit) {
                                                                                                SessionPrefs editPrefs = GlobalChatFragment.this.getSharedPrefHelper();
                                                                                                editPrefs.ensurePrefs();
                                                                                                // commit writes synchronously on the main thread.
                                                                                                // The flag is only ever set to true here, never
                                                                                                // cleared.
                                                                                                editPrefs.editor.putBoolean("canDeleteGlobalChats", true).commit();
                                                                                            }
                                                                                            GlobalChatFragment globalChatFragment = GlobalChatFragment.this;
                                                                                            // initialScrollDone is set only after a non-empty
                                                                                            // list, so an empty first emission does not use up
                                                                                            // the first scroll. Only the first non-empty list
                                                                                            // takes the scrollToPosition call; every later one takes smoothScrollToPosition. The
                                                                                            // flag starts false when the fragment object is
                                                                                            // created and onViewCreated never resets it, so rebuilding the
                                                                                            // view on the same instance keeps the later path.
                                                                                            if (globalChatFragment.initialScrollDone) {
                                                                                                RecyclerView recyclerView = globalChatFragment.recyclerView;
                                                                                                if (recyclerView != null) {
                                                                                                    // The target is the last index, so 5 messages scroll
                                                                                                    // to position 4. The non-empty branch keeps this at
                                                                                                    // 0 or above.
                                                                                                    recyclerView.smoothScrollToPosition(chats.size() - 1);
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                RecyclerView recyclerView = globalChatFragment.recyclerView;
                                                                                                if (recyclerView != null) {
                                                                                                    // Jumps without animation, so the first full list
                                                                                                    // opens at the newest message. Later updates animate
                                                                                                    // instead.
                                                                                                    recyclerView.scrollToPosition(chats.size() - 1);
                                                                                                    GlobalChatFragment.this.initialScrollDone = true;
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                                                                                    throw null;
                                                                                                }
                                                                                            }
                                                                                            // The newest message picks the sound. A sender id
                                                                                            // equal to the stored user id plays the sent sound,
                                                                                            // and any other id, null included, plays the arrived
                                                                                            // sound. Because areEqual handles null, nothing
                                                                                            // throws here.
                                                                                            GlobalChatMessage personalChatMessage = chats.get(chats.size() - 1);
                                                                                            if (!Intrinsics.areEqual(personalChatMessage.senderId, GlobalChatFragment.this.getSharedPrefHelper().getUserId())) {
                                                                                                SoundPlayer.getInstance().playSound(GlobalChatFragment.this.requireContext(), R.raw.sound_new_message_arrived);
                                                                                            } else {
                                                                                                SoundPlayer.getInstance().playSound(GlobalChatFragment.this.requireContext(), R.raw.sound_message_sent);
                                                                                            }
                                                                                            // This comparison ignores case. A DEAD newest
                                                                                            // message plays music and starts the hearts timer on
                                                                                            // top of the sound chosen above.
                                                                                            if (StringsKt.equals(personalChatMessage.chatType, GlobalChatMessage.ChatType.DEAD.toString(), true)) {
                                                                                                // The music goes through a separate SoundPlayer held
                                                                                                // in the static silentInstance. It is created on
                                                                                                // first use and then shared, apart from
                                                                                                // getInstance().
                                                                                                if (SoundPlayer.silentInstance == null) {
                                                                                                    SoundPlayer.silentInstance = new SoundPlayer();
                                                                                                }
                                                                                                SoundPlayer.silentInstance.playSound(GlobalChatFragment.this.requireContext(), R.raw.sad_piano_music);
                                                                                                GlobalChatFragment timerFragment = GlobalChatFragment.this;
                                                                                                Objects.requireNonNull(timerFragment);
                                                                                                // The timer is constructed with this fragment, 3000L
                                                                                                // and 200L, then started. A new timer starts on
                                                                                                // every emission whose newest message is DEAD.
                                                                                                new FlyingHeartsTimer(timerFragment, 3000L, 200L).start();
                                                                                            }
                                                                                        }
                                                                                        // Runs for every emission, empty or not, after the
                                                                                        // list has been updated.
                                                                                        Home.getHomeViewModel().updatePresence();
                                                                                    }
                                                                                });
                                                                                // Returning here means the throw below runs only
                                                                                // when recyclerView was still null at adapter setup.
                                                                                return;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                                                            throw null;
                                                                        }
                                                                        // Each throw below pairs with one emoticon null
                                                                        // check above, innermost first, and names that view
                                                                        // in its emo_ resource form.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("emo_sleepy");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("emo_meme_three");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("emo_meme_two");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("emo_meme_one");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("emo_excited");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("emo_drunk");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("emo_zombie");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("emo_vomit");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("emo_crying_hard");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("emo_crying");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("emo_boss");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("emo_bored");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("emo_blue_face_grin");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("emo_angry");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("emo_angel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("emo_hard_laugh");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emo_heart");
        throw null;
    }

    /**
     * Throws until onViewCreated has assigned the adapter. The chat observer reads the adapter through this
     * getter.
     */
    public final ChatAdapter getAdapter() {
        ChatAdapter chatAdapter = this.adapter;
        if (chatAdapter != null) {
            return chatAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Throws until onViewCreated has found emoticonsLayout in the inflated view.
     */
    public final FrameLayout getEmoticonsLayout() {
        FrameLayout frameLayout = this.emoticonsLayout;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emoticonsLayout");
        throw null;
    }

    /**
     * Throws until onViewCreated has found the message field.
     */
    public final EditText getMessageField() {
        EditText editText = this.messageField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("messageField");
        throw null;
    }

    /**
     * Throws until onViewCreated has found the send button frame.
     */
    public final FrameLayout getSendButton() {
        FrameLayout frameLayout = this.sendButton;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sendButton");
        throw null;
    }

    /**
     * Builds the same profile intent and slide transition as the row handler's icon-tap branch,
     * putting the id under the "userID" key. requireContext and requireActivity throw
     * IllegalStateException when the fragment is not attached.
     */
    public static final void openProfilePage(GlobalChatFragment fragment, String userID) {
        // Throws NullPointerException at once for a null fragment, before any intent is built.
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.requireContext(), ProfilePage.class);
        intent.putExtra("userID", userID);
        fragment.requireActivity().startActivity(intent);
        fragment.requireActivity().overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second);
    }
}
