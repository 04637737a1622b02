/*
 * Serializable chat room record holding a list of PersonalMessage entries with a thumbnail, user
 * id and username; every field starts non-null.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public final class ChatRoomModel implements Serializable {
    public List<PersonalMessage> messages;
    public String thumb;
    public String userId;
    public String username;

    public ChatRoomModel(List<PersonalMessage> list, String thumb, String userId, String username) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumb, "thumb");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "username");
        // These empty defaults are replaced at once by the checked arguments; the given list is
        // stored by reference, not copied.
        this.messages = java.util.Collections.emptyList();
        this.thumb = "";
        this.userId = "";
        this.username = "";
        this.messages = list;
        this.thumb = thumb;
        this.userId = userId;
        this.username = username;
    }

    /**
     * The no-arg form keeps an immutable empty list, so adding to messages throws until a new list
     * is assigned.
     */
    public ChatRoomModel() {
        this.messages = java.util.Collections.emptyList();
        this.thumb = "";
        this.userId = "";
        this.username = "";
    }
}
