/*
 * Sends an emoticon message in a personal chat when one of the picker's buttons is clicked, then
 * hides the picker. The clicked view's id picks a GlobalChatMessage.Emoticon. At click time the
 * listener reads the chat's two generated chat ids and the other user's id from PersonalChat,
 * null-checks each, and passes them with MessageType.EMOTICON to
 * PersonalChatViewModel.sendPersonalMessage. A view with an unlisted id only hides the picker.
 * Each listed case returns at its end, so one click sends at most one message.
 */
package app.personalchat;

import android.view.View;

import app.chat.model.PersonalMessage;
import app.chat.model.GlobalChatMessage;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;
import com.wellabex.abouttodie.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmoticonClickListener implements View.OnClickListener {

    public final void onClick(View it) {
        // The message type is the same for every case, so it is set once before the switch.
        PersonalMessage.MessageType type = PersonalMessage.MessageType.EMOTICON;
        // The clicked view is checked first; a null view throws before its id is read.
        Intrinsics.checkNotNullExpressionValue(it, "it");
            // Each case pairs one layout id with one Emoticon value. When a button is
            // added to the picker layout, it needs its own case here, or it falls through to the
            // default and sends nothing.
            switch (it.getId()) {
                case R.id.emo_angel:
                    // Locals declared in this first case stay in scope for every later case of the
                    // switch. That is why later cases assign them without declaring them, and each
                    // case assigns all of them before use.
                    PersonalChatViewModel viewModel = PersonalChat.getViewModel(this.chat);
                    // The ids are read from the chat fresh on every click, so values set on the
                    // chat after this listener was made are the ones used. If any is still null,
                    // checkNotNull throws NullPointerException and nothing is sent.
                    String chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    String chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    String personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    GlobalChatMessage.Emoticon emoticon = GlobalChatMessage.Emoticon.ANGEL;
                    // null goes in the slot before the emoticon, and 16 is the last argument.
                    // Every case passes these same values; only the emoticon differs.
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    // The picker is hidden only after the send call returns. If that call throws,
                    // the picker stays open.
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    // Without this return, control would fall into the next case and send a
                    // second, different emoticon.
                    return;
                // emo_angry sends ANGRY. Like every case, it repeats the same reads and checks
                // instead of sharing them.
                case R.id.emo_angry:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.ANGRY;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // The layout id reads blue_face_grin while the constant reads BLUE_GRIN_FACE;
                // search for both spellings when renaming either.
                case R.id.emo_blue_face_grin:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.BLUE_GRIN_FACE;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_bored sends BORED. The chat ids go in mine first, then others, matching the
                // order in which they are read and checked.
                case R.id.emo_bored:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.BORED;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_boss sends BOSS. Case labels must be distinct constant ids, so two buttons
                // sharing one id would also share one case.
                case R.id.emo_boss:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.BOSS;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // CRYING and CRYING_HARD are separate constants tied to separate ids, so the two
                // buttons send different emoticons.
                case R.id.emo_crying:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.CRYING;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_crying_hard sends CRYING_HARD. Reads and checks alternate, so a null
                // chatIdForMine stops the case before the other two fields are even read.
                case R.id.emo_crying_hard:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.CRYING_HARD;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_drunk sends DRUNK. A switch on R.id values compiles only while those ids are
                // compile-time constants, as they are in an application module.
                case R.id.emo_drunk:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.DRUNK;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_excited sends EXCITED to the same recipient, personUserId, as every other
                // case.
                case R.id.emo_excited:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.EXCITED;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_hard_laugh sends HARD_LAUGH through the view model fetched fresh for this
                // click.
                case R.id.emo_hard_laugh:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.HARD_LAUGH;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_heart sends HEART. The hidden view comes from getEmoticonsLayout, the same
                // view the default case hides.
                case R.id.emo_heart:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.HEART;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // The meme cases are listed one, three, two. Order has no effect, since the switch
                // jumps straight to the matching label.
                case R.id.emo_meme_one:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.MEME_ONE;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_meme_three sends MEME_THREE, not MEME_TWO; check the constant when copying a
                // neighbouring case.
                case R.id.emo_meme_three:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.MEME_THREE;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_meme_two sends MEME_TWO. Keep each id paired with its constant, since
                // nothing in this switch checks that a button sends the emoticon it shows.
                case R.id.emo_meme_two:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.MEME_TWO;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_sleepy sends SLEEPY. Like the others, it leaves the picker hidden, so a
                // second emoticon cannot be picked from it until it is shown again.
                case R.id.emo_sleepy:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.SLEEPY;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_tongue_out sends TONGUE_OUT. Each case reaches the view model through the
                // static PersonalChat.getViewModel accessor rather than a stored reference.
                case R.id.emo_tongue_out:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.TONGUE_OUT;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_vomit sends VOMIT. As in every case, a click that fails a null check leaves
                // the picker visible.
                case R.id.emo_vomit:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.VOMIT;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // emo_zombie sends ZOMBIE, the last listed emoticon. A new button's case can go
                // anywhere before default.
                case R.id.emo_zombie:
                    viewModel = PersonalChat.getViewModel(this.chat);
                    chatIdForMine = this.chat.generatedPersonalChatIdForMine;
                    Intrinsics.checkNotNull(chatIdForMine);
                    chatIdForOthers = this.chat.generatedPersonalChatIdForOthers;
                    Intrinsics.checkNotNull(chatIdForOthers);
                    personUserId = this.chat.personUserId;
                    Intrinsics.checkNotNull(personUserId);
                    emoticon = GlobalChatMessage.Emoticon.ZOMBIE;
                    PersonalChatViewModel.sendPersonalMessage(viewModel, chatIdForMine, chatIdForOthers, personUserId, type, null, emoticon, 16);
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);
                    return;
                // Any id not listed above closes the picker without sending a message or running
                // the null checks.
                default:
                    this.chat.getEmoticonsLayout().setVisibility(View.GONE);


            }

    }

    /**
     * Keeps the PersonalChat whose fields and view model every case reads. Nothing is read until a
     * click.
     */
    public EmoticonClickListener(PersonalChat chat) {
        this.chat= chat;
    }

    public final PersonalChat chat;
}
