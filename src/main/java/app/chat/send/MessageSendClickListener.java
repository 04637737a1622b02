/*
 * Handles the global chat's send button. It reads the text field, trims it, and passes non-blank
 * text to ChatViewModel.sendMessage as a TEXT message with no emoticon, then empties the field.
 */
package app.chat.send;

import android.view.View;
import android.widget.EditText;

import com.evdera.games.xhome.Home;

import app.chat.model.GlobalChatMessage;

/** Sends the typed text to the global chat and clears the field. Blank text is not sent. **/
public final class MessageSendClickListener implements View.OnClickListener {

    public final GlobalChatFragment fragment;

    @Override
    public final void onClick(View view) {
        EditText messageField = fragment.getMessageField();
        // Trimming means "  hi " is sent as "hi", and an all-space entry like "   " counts as
        // empty.
        String message = messageField.getText().toString().trim();
        // Blank input returns before the field is cleared, so the spaces stay in it.
        if (message.isEmpty()) {
            return;
        }
        // The sent sound is played by the chat observer once the list comes back with this message.
        ChatViewModel.sendMessage(Home.chatListViewModel, GlobalChatMessage.ChatType.TEXT, message, GlobalChatMessage.Emoticon.NULL, 0);
        messageField.setText("");
    }

    public MessageSendClickListener(GlobalChatFragment globalChatFragment) {
        fragment = globalChatFragment;
    }
}
