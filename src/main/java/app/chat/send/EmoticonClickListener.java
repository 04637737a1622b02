/*
 * Turns a tap on an emoticon button into an emoticon chat message. The clicked view's id picks one
 * of eighteen Emoticon values through a chain of id comparisons, the shared ChatViewModel is read
 * from Home.chatListViewModel, and ChatViewModel.sendMessage sends it with type EMOTICON and no
 * text. The fragment's emoticons layout is then hidden. It is also hidden when the id matches no
 * button, and in that case nothing is sent. The listener keeps no state apart from the fragment it
 * was built with, so one instance can serve every button.
 */
package app.chat.send;

import android.view.View;

import com.evdera.games.xhome.Home;
import com.wellabex.abouttodie.R;

import app.chat.model.GlobalChatMessage;
import app.chat.model.GlobalChatMessage.Emoticon;

/** Handles clicks on the emoticon buttons: sends the chosen emoticon
 * and hides the emoticons layout.
 **/
public final class EmoticonClickListener implements View.OnClickListener {

    /**
     * Only used to reach getEmoticonsLayout(); it is kept for the listener's lifetime.
     */
    public final GlobalChatFragment fragment;

    @Override
    public final void onClick(View view) {
        // Every emoticon button sends this same chat type; only the Emoticon value differs between
        // branches.
        GlobalChatMessage.ChatType personalChatType = GlobalChatMessage.ChatType.EMOTICON;
        // The view is checked before getId(), so a null view throws here rather than being treated
        // as an unknown id.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        // Resource ids are compared with ==, one per branch; the order of the tests does not
        // change the result because each button has its own id.
        int id = view.getId();
        // Both locals are assigned in every branch that reaches the send, and the only path that
        // leaves them unset returns early, so they are definitely assigned at sendMessage.
        ChatViewModel chatViewModel;
        Emoticon personalEmoticon;
        // Each matching branch reads Home.chatListViewModel at click time rather than once at
        // construction, so a view model set on Home after this listener was created is still used.
        if (id == R.id.emo_heart) {
            chatViewModel = Home.chatListViewModel;
            // When Home.chatListViewModel is null, checkNotNull throws here, so no message is sent
            // and the emoticons layout stays visible.
            kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
            personalEmoticon = Emoticon.HEART;
        } else {
            if (id == R.id.emo_hard_laugh) {
                chatViewModel = Home.chatListViewModel;
                kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                personalEmoticon = Emoticon.HARD_LAUGH;
            } else {
                // The local angelId, angryId and following variables only hold the R.id value for the
                // comparison right below them.
                int angelId = R.id.emo_angel;
                if (id == angelId) {
                    chatViewModel = Home.chatListViewModel;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                    personalEmoticon = Emoticon.ANGEL;
                } else {
                    int angryId = R.id.emo_angry;
                    if (id == angryId) {
                        chatViewModel = Home.chatListViewModel;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                        personalEmoticon = Emoticon.ANGRY;
                    } else {
                        // The emo_blue_face_grin button sends BLUE_GRIN_FACE; the word order of
                        // the id and of the constant differ.
                        int blueFaceGrinId = R.id.emo_blue_face_grin;
                        if (id == blueFaceGrinId) {
                            chatViewModel = Home.chatListViewModel;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                            personalEmoticon = Emoticon.BLUE_GRIN_FACE;
                        } else {
                            int boredId = R.id.emo_bored;
                            if (id == boredId) {
                                chatViewModel = Home.chatListViewModel;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                personalEmoticon = Emoticon.BORED;
                            } else {
                                int bossId = R.id.emo_boss;
                                if (id == bossId) {
                                    chatViewModel = Home.chatListViewModel;
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                    personalEmoticon = Emoticon.BOSS;
                                } else {
                                    int cryingId = R.id.emo_crying;
                                    if (id == cryingId) {
                                        chatViewModel = Home.chatListViewModel;
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                        personalEmoticon = Emoticon.CRYING;
                                    } else {
                                        // Crying and crying-hard are separate buttons: emo_crying
                                        // gives CRYING and emo_crying_hard gives CRYING_HARD,
                                        // because ids are matched exactly.
                                        int cryingHardId = R.id.emo_crying_hard;
                                        if (id == cryingHardId) {
                                            chatViewModel = Home.chatListViewModel;
                                            kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                            personalEmoticon = Emoticon.CRYING_HARD;
                                        } else {
                                            // emo_vomit, emo_zombie, emo_drunk and emo_excited
                                            // each map to the constant of the same name.
                                            int vomitId = R.id.emo_vomit;
                                            if (id == vomitId) {
                                                chatViewModel = Home.chatListViewModel;
                                                kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                personalEmoticon = Emoticon.VOMIT;
                                            } else {
                                                int zombieId = R.id.emo_zombie;
                                                if (id == zombieId) {
                                                    chatViewModel = Home.chatListViewModel;
                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                    personalEmoticon = Emoticon.ZOMBIE;
                                                } else {
                                                    int drunkId = R.id.emo_drunk;
                                                    if (id == drunkId) {
                                                        chatViewModel = Home.chatListViewModel;
                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                        personalEmoticon = Emoticon.DRUNK;
                                                    } else {
                                                        int excitedId = R.id.emo_excited;
                                                        if (id == excitedId) {
                                                            chatViewModel = Home.chatListViewModel;
                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                            personalEmoticon = Emoticon.EXCITED;
                                                        } else {
                                                            // The three meme buttons map in order: emo_meme_one
                                                            // to MEME_ONE, emo_meme_two to MEME_TWO and
                                                            // emo_meme_three to MEME_THREE.
                                                            int memeOneId = R.id.emo_meme_one;
                                                            if (id == memeOneId) {
                                                                chatViewModel = Home.chatListViewModel;
                                                                kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                                personalEmoticon = Emoticon.MEME_ONE;
                                                            } else {
                                                                int memeTwoId = R.id.emo_meme_two;
                                                                if (id == memeTwoId) {
                                                                    chatViewModel = Home.chatListViewModel;
                                                                    kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                                    personalEmoticon = Emoticon.MEME_TWO;
                                                                } else {
                                                                    int memeThreeId = R.id.emo_meme_three;
                                                                    if (id == memeThreeId) {
                                                                        chatViewModel = Home.chatListViewModel;
                                                                        kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                                        personalEmoticon = Emoticon.MEME_THREE;
                                                                    } else {
                                                                        int sleepyId = R.id.emo_sleepy;
                                                                        if (id == sleepyId) {
                                                                            chatViewModel = Home.chatListViewModel;
                                                                            kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                                            personalEmoticon = Emoticon.SLEEPY;
                                                                        } else {
                                                                            int tongueOutId = R.id.emo_tongue_out;
                                                                            // The last test is inverted: an id matching none of
                                                                            // the eighteen buttons hides the layout and returns
                                                                            // here, while emo_tongue_out falls to the else
                                                                            // branch and sends TONGUE_OUT.
                                                                            if (id != tongueOutId) {
                                                                                // The panel is closed even though nothing was sent.
                                                                                fragment.getEmoticonsLayout().setVisibility(View.GONE);
                                                                                return;
                                                                            } else {
                                                                                chatViewModel = Home.chatListViewModel;
                                                                                kotlin.jvm.internal.Intrinsics.checkNotNull(chatViewModel);
                                                                                personalEmoticon = Emoticon.TONGUE_OUT;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message argument is null, and mask 2 turns it into "" inside sendMessage before its
        // null check, while bit 4 stays clear so the chosen emoticon is kept; for emo_heart this
        // sends type EMOTICON, text "" and emoticon HEART.
        ChatViewModel.sendMessage(chatViewModel, personalChatType, null, personalEmoticon, 2);
        // The layout is hidden only after sendMessage returns, so an exception
        // thrown while sending leaves it shown.
        fragment.getEmoticonsLayout().setVisibility(View.GONE);
    }

    /**
     * The fragment is stored as given and used on every click to reach the emoticons layout.
     */
    public EmoticonClickListener(GlobalChatFragment globalChatFragment) {
        fragment = globalChatFragment;
    }
}
