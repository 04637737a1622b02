/*
 * Serializable user profile with an id, username, display name and thumbnail URL; toMap gives the
 * form that FollowUserSource writes into follower and following documents.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class UserModel implements Serializable {
    public String uId = "";
    public String username = "";
    public String displayName = "";
    public String profileThumbnailURL = "";

    public String getUserId() {
        return uId;
    }

    /**
     * uId is left out of the map, because FollowUserSource keys those documents by uId instead;
     * null fields become empty strings.
     */
    public final Map<?, ?> toMap() {
        Map hashMap = new HashMap();
        String str = this.username;
        if (str == null) {
            str = "";
        }
        hashMap.put("username", str);
        str = this.displayName;
        if (str == null) {
            str = "";
        }
        hashMap.put("displayName", str);
        str = this.profileThumbnailURL;
        if (str == null) {
            str = "";
        }
        hashMap.put("profileThumbnailURL", str);
        return hashMap;
    }

    public UserModel(String uID, String username, String displayName, String profileThumbnailURL) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uID, "uID");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "username");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayName, "displayName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileThumbnailURL, "profileThumbnailURL");
        // These empty defaults are overwritten at once by the checked arguments.
        this.uId = "";
        this.username = "";
        this.displayName = "";
        this.profileThumbnailURL = "";
        this.uId = uID;
        this.username = username;
        this.displayName = displayName;
        this.profileThumbnailURL = profileThumbnailURL;
    }

    /**
     * Keeps the empty-string field initializers, so no field starts null.
     */
    public UserModel() {

    }
}
