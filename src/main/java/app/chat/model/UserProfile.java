/*
 * A serializable user profile of five public string fields. Both constructors leave every field
 * non-null: the no-argument one sets each to "", and the full one rejects null arguments. Because
 * the fields are public, a later direct write can still store null. toMap copies the fields into a
 * new HashMap, writes "" for any null, and stores userId under the key "id".
 */
package app.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile implements Serializable {

    public String userId;
    public String username;
    public String displayName;
    public String profilePictureURL;
    public String profileThumbnailURL;

    /**
     * Each argument is checked before any field is set, so a null argument throws and no object is
     * created. The "" assignments are overwritten at once by the arguments.
     */
    public UserProfile(String id, String username, String displayName, String profilePictureURL, String profileThumbnailURL) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(profilePictureURL, "profilePictureURL");
        Intrinsics.checkNotNullParameter(profileThumbnailURL, "profileThumbnailURL");
        this.userId = "";
        this.username = "";
        this.displayName = "";
        this.profilePictureURL = "";
        this.profileThumbnailURL = "";
        this.userId = id;
        this.username = username;
        this.displayName = displayName;
        this.profilePictureURL = profilePictureURL;
        this.profileThumbnailURL = profileThumbnailURL;
    }

    /**
     * Every field starts as "", so a default profile maps to five empty strings.
     */
    public UserProfile() {
        this.userId = "";
        this.username = "";
        this.displayName = "";
        this.profilePictureURL = "";
        this.profileThumbnailURL = "";
    }

    /**
     * The keys match the field names except userId, which is written as "id", so a reader of the
     * map must use that key.
     */
    public final Map<?, ?> toMap() {
        HashMap hashMap = new HashMap();
        String userId = this.userId;
        // Guards against null stored by direct field writes; each field below gets the same
        // treatment.
        if (userId == null) {
            userId = "";
        }
        hashMap.put("id", userId);
        String username = this.username;
        if (username == null) {
            username = "";
        }
        hashMap.put("username", username);
        String displayName = this.displayName;
        if (displayName == null) {
            displayName = "";
        }
        hashMap.put("displayName", displayName);
        String profilePictureURL = this.profilePictureURL;
        if (profilePictureURL == null) {
            profilePictureURL = "";
        }
        hashMap.put("profilePictureURL", profilePictureURL);
        String profileThumbnailURL = this.profileThumbnailURL;
        hashMap.put("profileThumbnailURL", profileThumbnailURL != null ? profileThumbnailURL : "");
        return hashMap;
    }
}
