/*
 * Keeps the chat's send button in step with the message box. After each text change, non-empty
 * text enables the button and tints it #327AF8, and empty text disables it and tints it #373737.
 * Only onTextChanged does anything; the other two callbacks are empty.
 */
package app.personalchat;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;

import com.evdera.games.xuserprofile.PersonalChat.PersonalChat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatInputWatcher implements TextWatcher {

         public void afterTextChanged(Editable s) {
         }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            FrameLayout sendButton = this.chat.getSendButton();
            Intrinsics.checkNotNull(s);
            // Length counts any character, so text of only spaces still enables the button.
            sendButton.setEnabled(s.length() > 0);
            boolean shouldChangeSendButtonColor = s.length() > 0;
            String selectedColor = shouldChangeSendButtonColor ? "#327AF8" : "#373737";
            if (shouldChangeSendButtonColor) {
                chat.sendButtonImage.setColorFilter(Color.parseColor(selectedColor));
            } else {
                chat.sendButtonImage.setColorFilter(Color.parseColor(selectedColor));
            }

        }

    public ChatInputWatcher(PersonalChat chat) {
        this.chat = chat;
    }

    public final PersonalChat chat;
}
