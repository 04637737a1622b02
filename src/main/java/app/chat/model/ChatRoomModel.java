package app.chat.model;

import java.io.Serializable;
import java.util.List;

public final class ChatRoomModel implements Serializable {
    public List<GroupChatMessage> messages;
    public String thumb;
    public String userId;
    public String username;

    /**
     * The fields are first set to empty defaults and then overwritten by the arguments, so the
     * result equals plain assignment.
     */
    public ChatRoomModel(List<GroupChatMessage> list, String thumb, String userId, String username) {
        y.j.b.e_2.e(list, "list");
        y.j.b.e_2.e(thumb, "thumb");
        y.j.b.e_2.e(userId, "userId");
        y.j.b.e_2.e(username, "username");
        this.messages = y.g.e_2.p;
        this.thumb = "";
        this.userId = "";
        this.username = "";
        this.messages = list;
        this.thumb = thumb;
        this.userId = userId;
        this.username = username;
    }

    public ChatRoomModel() {
        this.messages = y.g.e_2.p;
        this.thumb = "";
        this.userId = "";
        this.username = "";
    }
}
