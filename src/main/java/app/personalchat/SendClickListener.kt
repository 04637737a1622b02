/*
 * Handles the chat send button. A non-blank message slides the field and button out and sends the
 * trimmed text as a TEXT personal message once the button animation ends. It then clears the field
 * and zooms the button back in after a 200 ms timer. Blank input shakes the button and clears the
 * field.
 */
package app.personalchat

import android.animation.Animator
import android.os.CountDownTimer
import android.view.View
import app.chat.model.PersonalMessage
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evdera.games.xuserprofile.PersonalChat.PersonalChat

class SendClickListener(val chat: PersonalChat):View.OnClickListener {
    override fun onClick(v: View?) {

        // Together these checks reject empty and whitespace-only text, so only visible text
        // reaches the send path.
        if(chat.messageField.text.isNotEmpty() && chat.messageField.text.isNotBlank() && !chat.messageField.text.isNullOrBlank()) {
            YoYo.with(Techniques.SlideOutUp).duration(200).repeat(0).onEnd(object: YoYo.AnimatorCallback {
                override fun call(animator: Animator?) {

                    YoYo.with(Techniques.ZoomIn).duration(200).repeat(0).playOn(chat.messageField)
                }
            }).playOn(chat.messageField)

            YoYo.with(Techniques.SlideOutUp).duration(100).repeat(0).onEnd(object: YoYo.AnimatorCallback {
                override fun call(animator: Animator?) {

                    // Sending waits for the 100 ms button animation to end; both chat ids and the
                    // person id must be set by then, or the !! throws.
                    chat.viewModel.sendPersonalMessage(chat.generatedPersonalChatIdForMine!!,chat.generatedPersonalChatIdForOthers!!,chat.personUserId!!,
                        PersonalMessage.MessageType.TEXT,chat.messageField.text.toString().trim())
                    chat.messageField.setText("")

                    object : CountDownTimer(200,10) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            YoYo.with(Techniques.ZoomIn).duration(200).repeat(0).playOn(chat.sendButton)
                        }

                    }.start()
                }
            }).playOn(chat.sendButton)

        } else {
            YoYo.with(Techniques.Shake).duration(200).playOn(chat.sendButton)
            chat.messageField.text.clear()
        }
    }
}
