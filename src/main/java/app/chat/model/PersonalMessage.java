/*
 * Models one personal message the way GlobalChatMessage models a global one, but with no chatId or
 * senderImage and with its own MessageType enum for the type text. The constructor stamps the
 * signed-in user's uid and the current time. toMap builds the key/value form with empty-string
 * fallbacks for null text.
 */
package app.chat.model;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class PersonalMessage implements Serializable {
    public String chatType;
    public String senderId, senderName, message, batteryLevel;
    public Boolean isCharging;
    public String emoticon;
    /**
     * Boxed Long, which the constructor fills by autoboxing System.currentTimeMillis().
     */
    public Long timestamp;

    /**
     * Defaults to a TEXT message with emoticon NULL. senderId is read from FirebaseAuth when the
     * message is built.
     */
    public PersonalMessage() {
        this.chatType = MessageType.TEXT.toString();
        FirebaseAuth instance = FirebaseAuth.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = instance.getCurrentUser();
        // Throws NullPointerException when nobody is signed in, so build messages only after
        // sign-in.
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentUser);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
        this.senderId = currentUser.getUid();
        this.senderName = "";
        this.message = "";
        this.emoticon = Emoticon.NULL.toString();
        this.timestamp = System.currentTimeMillis();
        this.batteryLevel = "";
        this.isCharging = Boolean.FALSE;
    }

    public final void setChatType(String str) {
        // Null is rejected; pass a MessageType name such as MessageType.IMAGE.toString(), giving
        // "IMAGE".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.chatType = str;
    }

    public final void setEmoticon(String str) {
        // Null is rejected here, but the public field itself can still be set to null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.emoticon = str;
    }

    public final Map<?, ?> toMap() {
        Map hashMap = new HashMap();
        // chatType and emoticon get no "" fallback, so a null set directly on the field stays null
        // in the map.
        hashMap.put("chatType", this.chatType);
        String str = this.senderId;
        if (str == null) {
            str = "";
        }
        hashMap.put("senderId", str);
        str = this.senderName;
        if (str == null) {
            str = "";
        }
        hashMap.put("senderName", str);
        str = this.message;
        if (str == null) {
            str = "";
        }
        hashMap.put("message", str);
        hashMap.put("emoticon", this.emoticon);
        // timestamp is a boxed Long, so a null is written as 0 rather than being unboxed.
        Long time = this.timestamp;
        hashMap.put("timestamp", Long.valueOf(time != null ? time.longValue() : 0));
        str = this.batteryLevel;
        if (str == null) {
            str = "";
        }
        hashMap.put("batteryLevel", str);
        // A null isCharging is stored as an empty string, so the key holds either a Boolean or a
        // String.
        Object obj = this.isCharging;
        if (obj == null) {
            obj = "";
        }
        hashMap.put("isCharging", obj);
        return hashMap;
    }

    /**
     * Same constant names as GlobalChatMessage.Emoticon, so an emoticon stored from either class
     * produces the same text.
     */
    public enum Emoticon {
        /**
         * Constructor default; it is the text "NULL", not a missing value.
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
     * Stored by name. This set has no USER_SAVED and a different order from GlobalChatMessage.ChatType.
     */
    public enum MessageType {
        TEXT,
        EMOTICON,
        DEAD,
        IMAGE;
    }

}
