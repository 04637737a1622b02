package app.chat.send;

import android.util.Log;

/** Logs, at error level, that a message has been sent. **/
public final class SendLogger implements io.reactivex.functions.Action {
    public static final SendLogger INSTANCE = new SendLogger();

    @Override
    public final void run() {
        // Success is logged at error level under the tag "dd".
        Log.e("dd", "Message Sent");
    }
}
