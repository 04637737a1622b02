/*
 * Bridges a Firestore snapshot listener to an Observable of chat-message lists. Every snapshot
 * rebuilds the full list from the document's "list" array, so each onNext carries all current
 * messages, not a change. A listener error ends the stream with onError.
 */
package app.chat.firebase;

import app.chat.model.GlobalChatMessage;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns each snapshot of globalChats/allGlobalChats into the list of its "list" messages; a
 * malformed entry ends parsing and the messages read so far are emitted.
 */
public final class GlobalChatListener<T> implements EventListener<DocumentSnapshot> {
    public final ObservableEmitter<List<GlobalChatMessage>> emitter;

    public GlobalChatListener(ObservableEmitter<List<GlobalChatMessage>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException exception) {
        // Once onError is called, RxJava ignores later onNext calls on this emitter, so no further
        // snapshots are delivered.
        if (exception != null) {
            this.emitter.onError(exception);
            return;
        }
        List<GlobalChatMessage> chats = new ArrayList<>();
        try {
            // A missing document or a missing "list" gives null here, and iterating it throws, so
            // an empty list is emitted.
            for (Map<String, Object> entry : (List<Map<String, Object>>) snapshot.get("list")) {
                GlobalChatMessage chat = new GlobalChatMessage();
                chat.chatId = (String) entry.get("chatId");
                chat.setChatType((String) entry.get("chatType"));
                chat.senderId = (String) entry.get("senderId");
                chat.senderName = (String) entry.get("senderName");
                chat.senderImage = (String) entry.get("senderImage");
                chat.message = (String) entry.get("message");
                chat.setEmoticon((String) entry.get("emoticon"));
                // A timestamp stored as anything but a whole number fails this Long cast, which
                // drops this message and every later one.
                chat.timestamp = (Long) entry.get("timestamp");
                chat.batteryLevel = (String) entry.get("batteryLevel");
                chat.isCharging = (Boolean) entry.get("isCharging");
                chats.add(chat);
            }
        } catch (RuntimeException e) {
            // a missing document or a malformed entry ends parsing
        }
        this.emitter.onNext(chats);
    }
}
