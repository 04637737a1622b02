/*
 * Keeps the send button in step with the message field. On each text change it enables the button
 * and tints its image with the ATD_BLUE color when the text is non-empty, and disables it with the
 * #353535 tint when the text is empty. Only onTextChanged does any work; the two other callbacks
 * are empty.
 */
package app.chat.send;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellabex.abouttodie.R;

/** Handles all text change states when the user types into the chat
 * so that the send button is only clickable when there is something in
 * the message edit text.
 **/
public final class MessageTextWatcher implements TextWatcher {

    public final GlobalChatFragment fragment;

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        FrameLayout sendButton = fragment.getSendButton();
        kotlin.jvm.internal.Intrinsics.checkNotNull(s);
        // Only the length counts: a single space already enables sending, and deleting the last
        // character disables it.
        sendButton.setEnabled(s.length() > 0);
        boolean hasText = s.length() > 0;
        if (hasText) {
            ImageView sendButtonImage = fragment.sendButtonImage;
            if (sendButtonImage != null) {
                // The color resource is read as a string and then parsed, so a value that
                // Color.parseColor rejects throws IllegalArgumentException.
                sendButtonImage.setColorFilter(Color.parseColor(fragment.getResources().getString(R.color.ATD_BLUE)));
                return;
            } else {
                // A null sendButtonImage throws, but the button's enabled state was already
                // updated above.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sendButtonImage");
                throw null;
            }
        }
        ImageView sendButtonImage = fragment.sendButtonImage;
        if (sendButtonImage != null) {
            sendButtonImage.setColorFilter(Color.parseColor("#353535"));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sendButtonImage");
            throw null;
        }
    }

    public MessageTextWatcher(GlobalChatFragment globalChatFragment) {
        fragment = globalChatFragment;
    }
}
