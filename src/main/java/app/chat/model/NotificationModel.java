/*
 * Serializable notification entry whose type holds a NotificationType name and whose toMap gives
 * the map that is written to storage. FollowUserSource fills in the follower fields for a FOLLOW
 * entry and adds toMap's output to the followed user's notification list with arrayUnion.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class NotificationModel implements Serializable {
    /**
     * Holds an enum constant's name, such as FOLLOW, as produced by its toString.
     */
    public String type;
    /**
     * Epoch milliseconds, set at construction unless assigned later.
     */
    public long timestamp;
    public String followerId, followerName, followerProfilePicture, postId, postPreviewURL;
    /**
     * Starts at 0 and has no setter; it can only be set through the field.
     */
    public int noOfLikesGiven;
    public String commentText;

    /**
     * Every string starts non-null, and type defaults to FOLLOW.
     */
    public NotificationModel() {
        this.type = NotificationType.FOLLOW.toString();
        this.timestamp = System.currentTimeMillis();
        this.followerId = "";
        this.followerName = "";
        this.followerProfilePicture = "";
        this.postId = "";
        this.postPreviewURL = "";
        this.commentText = "";
    }

    public final void setType(String str) {
        // Setters reject null, but the public fields can still be set to null directly, which
        // toMap partly guards against.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }

    public final void setFollowerId(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.followerId = str;
    }

    public final void setFollowerName(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.followerName = str;
    }

    public final void setFollowerProfilePicture(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.followerProfilePicture = str;
    }

    public final void setPostId(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.postId = str;
    }

    public final void setPostPreviewURL(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.postPreviewURL = str;
    }

    public final void setCommentText(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.commentText = str;
    }

    /**
     * Null strings become empty for every key except followerId and commentText, which go in
     * unchanged. Equal field values give equal maps, so arrayUnion treats two notifications with
     * identical content, timestamp included, as one element.
     */
    public final Map<?, ?> toMap() {
        Map hashMap = new HashMap();
        String str = this.type;
        if (str == null) {
            str = "";
        }
        hashMap.put("type", str);
        hashMap.put("timestamp", Long.valueOf(this.timestamp));
        hashMap.put("followerId", this.followerId);
        str = this.followerName;
        if (str == null) {
            str = "";
        }
        hashMap.put("followerName", str);
        str = this.followerProfilePicture;
        if (str == null) {
            str = "";
        }
        hashMap.put("followerProfilePicture", str);
        str = this.postId;
        if (str == null) {
            str = "";
        }
        hashMap.put("postId", str);
        str = this.postPreviewURL;
        if (str == null) {
            str = "";
        }
        hashMap.put("postPreviewURL", str);
        hashMap.put("noOfLikesGiven", Integer.valueOf(this.noOfLikesGiven));
        hashMap.put("commentText", this.commentText);
        return hashMap;
    }

    /**
     * A constant's toString yields its name, which is the text stored in type.
     */
    public enum NotificationType {
        FOLLOW,
        LIKE,
        COMMENT,
        CLEAR_ALL_NOTIFICATIONS;
    }
}
