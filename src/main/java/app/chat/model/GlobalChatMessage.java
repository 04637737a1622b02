/*
 * Models one global chat message as public mutable fields, using the enums' names as the stored
 * text for type and emoticon. Building one stamps the signed-in user's uid and the current time.
 * toMap then turns the fields into key/value form, filling gaps with empty strings. The setters
 * only accept non-null text, but the public fields can still be set to null directly, and toMap
 * guards against that.
 */
package app.chat.model;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class GlobalChatMessage implements Serializable {
    public String chatId;
    public String chatType;
    public String senderId, senderName, senderImage, message, batteryLevel;
    public String emoticon;
    public long timestamp;
    /**
     * Boxed, so unlike the primitive timestamp it can be null; toMap handles that case.
     */
    public Boolean isCharging;

    /**
     * senderId is read from FirebaseAuth when the message is built. The type defaults to EMOTICON
     * with emoticon NULL, and timestamp is the creation time in milliseconds.
     */
    public GlobalChatMessage() {
        this.chatId = "";
        this.chatType = ChatType.EMOTICON.toString();
        FirebaseAuth instance = FirebaseAuth.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = instance.getCurrentUser();
        // With no signed-in user this throws NullPointerException, so a message can only be built
        // after sign-in.
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentUser);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
        this.senderId = currentUser.getUid();
        this.senderName = "";
        this.senderImage = "";
        this.message = "";
        this.emoticon = Emoticon.NULL.toString();
        // Set once at construction, so the value is when the object was made, not when it is sent.
        this.timestamp = System.currentTimeMillis();
        this.batteryLevel = "";
        this.isCharging = Boolean.FALSE;
    }

    public final void setChatType(String str) {
        // Rejects null with an exception; pass an enum's toString, for example
        // ChatType.TEXT.toString() giving "TEXT".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.chatType = str;
    }

    public final void setEmoticon(String str) {
        // Same null rule as setChatType; Emoticon.HEART.toString() gives "HEART".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.emoticon = str;
    }

    /**
     * Null strings become empty strings so that every key is present. chatType and emoticon are
     * put as they are. A null isCharging is stored as an empty string, so readers can find either
     * a Boolean or a String under that key.
     */
    public final Map<?, ?> toMap() {
        Map hashMap = new HashMap();
        String str = this.chatId;
        if (str == null) {
            str = "";
        }
        hashMap.put("chatId", str);
        hashMap.put("chatType", this.chatType);
        str = this.senderId;
        if (str == null) {
            str = "";
        }
        hashMap.put("senderId", str);
        str = this.senderName;
        if (str == null) {
            str = "";
        }
        hashMap.put("senderName", str);
        str = this.senderImage;
        if (str == null) {
            str = "";
        }
        hashMap.put("senderImage", str);
        str = this.message;
        if (str == null) {
            str = "";
        }
        hashMap.put("message", str);
        hashMap.put("emoticon", this.emoticon);
        // timestamp is a primitive long, so this key always holds a number.
        hashMap.put("timestamp", Long.valueOf(this.timestamp));
        str = this.batteryLevel;
        if (str == null) {
            str = "";
        }
        hashMap.put("batteryLevel", str);
        Object obj = this.isCharging;
        if (obj == null) {
            obj = "";
        }
        hashMap.put("isCharging", obj);
        return hashMap;
    }


    /**
     * Values are stored by constant name through toString, so renaming a constant changes the text
     * written.
     */
    public enum Emoticon {
        /**
         * NULL is the constructor default, stored as the text "NULL", not as a null reference.
         */
        NULL,
        HEART,
        HARD_LAUGH,
        ANGEL,
        ANGRY,
        BLUE_GRIN_FACE,
        BORED,
        BOSS,
        CRYING,
        CRYING_HARD,
        VOMIT,
        ZOMBIE,
        DRUNK,
        EXCITED,
        MEME_ONE,
        MEME_TWO,
        MEME_THREE,
        SLEEPY,
        TONGUE_OUT;
    }
    /**
     * Stored by name; renaming a constant changes the stored text.
     */
    public enum ChatType {
        TEXT,
        IMAGE,
        EMOTICON,
        DEAD,
        USER_SAVED;
    }
}
