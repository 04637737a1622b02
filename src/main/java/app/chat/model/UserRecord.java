/*
 * Holds one user's profile as public mutable fields and turns it into a key/value map with toMap
 * for storage. Both constructors start from the same defaults. The second then overwrites the
 * identity fields, the two timestamps, disabled and searchableUsersDocumentId from its arguments.
 * toMap mostly replaces null text with empty strings, but a few keys are renamed and some values
 * go in unchanged, so readers of the map must follow those rules.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable user record. Defaults: strings "", disabled FALSE, empty follower and following
 * lists, and joiningDate and presenceTimestamp both set to the current epoch milliseconds.
 */
public final class UserRecord implements Serializable {

    public String userId;
    public String username;
    public String displayName;
    public String email;
    public String profilePictureURL;
    public String profileThumbnailURL;
    /**
     * Epoch milliseconds, filled by the constructors from System.currentTimeMillis() or from the
     * caller.
     */
    public long joiningDate;
    /**
     * Boxed, so a direct assignment can leave it null even though both constructors set it.
     */
    public Boolean disabled;
    public String lastWords;
    public long presenceTimestamp;
    /**
     * The constructors create new empty lists, so a record shares no list with another record
     * unless a caller assigns one.
     */
    public ArrayList<String> followersList;
    public ArrayList<String> followingsList;
    public String locationPlaceName;
    public String locationCountry;
    public String age;
    public String bio;
    public String aboutMe;
    /**
     * Written by toMap with an empty-string fallback, like the identity text fields.
     */
    public String searchableUsersDocumentId;

    /**
     * Every field gets a non-null value, so toMap on a fresh record writes no nulls; for example,
     * username becomes "".
     */
    public UserRecord() {
        this.userId = "";
        this.username = "";
        this.displayName = "";
        this.email = "";
        this.profilePictureURL = "";
        this.profileThumbnailURL = "";
        // Two separate clock reads, so joiningDate and presenceTimestamp can differ by a
        // millisecond or more.
        this.joiningDate = System.currentTimeMillis();
        this.disabled = Boolean.FALSE;
        this.lastWords = "";
        this.presenceTimestamp = System.currentTimeMillis();
        this.followersList = new ArrayList<>();
        this.followingsList = new ArrayList<>();
        this.locationPlaceName = "";
        this.locationCountry = "";
        this.age = "";
        this.bio = "";
        this.aboutMe = "";
        this.searchableUsersDocumentId = "";
    }

    /**
     * All seven string arguments are checked before any field is set, so a null one throws and no
     * half-built record is made. The long and boolean arguments cannot be null.
     */
    public UserRecord(String id, String username, String displayName, String email, String profilePictureURL, String profileThumbnailURL, long joiningDate, boolean disabled, long presenceTimestamp, String searchableUsersDocumentId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(profilePictureURL, "profilePictureURL");
        Intrinsics.checkNotNullParameter(profileThumbnailURL, "profileThumbnailURL");
        Intrinsics.checkNotNullParameter(searchableUsersDocumentId, "searchableUsersDocumentId");
        // All defaults are applied first and only the parameters are overwritten afterwards.
        // lastWords, both lists, location, age, bio and aboutMe keep their defaults because they
        // are not parameters.
        this.userId = "";
        this.username = "";
        this.displayName = "";
        this.email = "";
        this.profilePictureURL = "";
        this.profileThumbnailURL = "";
        this.joiningDate = System.currentTimeMillis();
        this.disabled = Boolean.FALSE;
        this.lastWords = "";
        this.presenceTimestamp = System.currentTimeMillis();
        this.followersList = new ArrayList<>();
        this.followingsList = new ArrayList<>();
        this.locationPlaceName = "";
        this.locationCountry = "";
        this.age = "";
        this.bio = "";
        this.aboutMe = "";
        this.searchableUsersDocumentId = "";
        // From here the arguments replace the defaults just set; id goes into userId.
        this.userId = id;
        this.username = username;
        this.displayName = displayName;
        this.email = email;
        this.profilePictureURL = profilePictureURL;
        this.profileThumbnailURL = profileThumbnailURL;
        this.joiningDate = joiningDate;
        // Boxes the primitive argument, so after this constructor disabled holds Boolean.TRUE or
        // Boolean.FALSE.
        this.disabled = Boolean.valueOf(disabled);
        this.presenceTimestamp = presenceTimestamp;
        this.searchableUsersDocumentId = searchableUsersDocumentId;
    }

    /**
     * Builds the stored form of the user. userId goes under "id", and the location fields go under
     * "location_PlaceName" and "location_Country", which differ from the field names. A null
     * disabled is written as false.
     */
    public final Map<?, ?> toMap() {
        HashMap hashMap = new HashMap();
        String userId = this.userId;
        // Used only as the fallback for searchableUsersDocumentId; the other fields repeat the ""
        // literal.
        String empty = "";
        hashMap.put("id", userId != null ? userId : "");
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
        String email = this.email;
        if (email == null) {
            email = "";
        }
        hashMap.put("email", email);
        String profilePictureURL = this.profilePictureURL;
        if (profilePictureURL == null) {
            profilePictureURL = "";
        }
        hashMap.put("profilePictureURL", profilePictureURL);
        String profileThumbnailURL = this.profileThumbnailURL;
        if (profileThumbnailURL == null) {
            profileThumbnailURL = "";
        }
        hashMap.put("profileThumbnailURL", profileThumbnailURL);
        // Primitive, so the key always holds a number; a record built with defaults holds its
        // creation time here.
        hashMap.put("joiningDate", Long.valueOf(this.joiningDate));
        Boolean disabled = this.disabled;
        hashMap.put("disabled", Boolean.valueOf(disabled != null ? disabled.booleanValue() : false));
        String lastWords = this.lastWords;
        if (lastWords == null) {
            lastWords = "";
        }
        hashMap.put("lastWords", lastWords);
        // Like joiningDate, always present as a number.
        hashMap.put("presenceTimestamp", Long.valueOf(this.presenceTimestamp));
        // The list objects themselves are put, not copies, so later changes to followersList or
        // followingsList show through this map.
        hashMap.put("followersList", this.followersList);
        hashMap.put("followingsList", this.followingsList);
        // These five values go in as stored with no "" fallback, so a null stays null.
        hashMap.put("location_PlaceName", this.locationPlaceName);
        hashMap.put("location_Country", this.locationCountry);
        hashMap.put("age", this.age);
        hashMap.put("bio", this.bio);
        hashMap.put("aboutMe", this.aboutMe);
        String searchableUsersDocumentId = this.searchableUsersDocumentId;
        // A null here becomes "" through the empty variable, unlike the five values just above.
        hashMap.put("searchableUsersDocumentId", searchableUsersDocumentId != null ? searchableUsersDocumentId : empty);
        return hashMap;
    }

    /**
     * The getters return fields as stored, with no "" fallback, so they can return null where
     * toMap would write "".
     */
    public final String getDisplayName() { return this.displayName; }
    public final String getUsername() { return this.username; }
    public final String getUserId() { return this.userId; }
    public final String getProfileThumbnailURL() { return this.profileThumbnailURL; }
    public final String getProfilePictureURL() { return this.profilePictureURL; }
    public final long getPresenceTimestamp() { return this.presenceTimestamp; }
    public final String getLocationPlaceName() { return this.locationPlaceName; }
    public final String getLocationCountry() { return this.locationCountry; }
    public final String getAge() { return this.age; }
    public final String getBio() { return this.bio; }
    public final String getAboutMe() { return this.aboutMe; }
    /**
     * Returns the stored list itself, so adding to it changes the record and any map already built
     * by toMap.
     */
    public final ArrayList<String> getFollowersList() { return this.followersList; }
    /**
     * Same as getFollowersList: the live list, not a copy.
     */
    public final ArrayList<String> getFollowingsList() { return this.followingsList; }
}
