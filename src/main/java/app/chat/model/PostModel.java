/*
 * A serializable post record of fourteen public fields, thirteen strings and one long. Every
 * string starts as "" and the date starts at 0. The setters reject null, but because the fields
 * are public a direct assignment can still store null. toMap and toSummaryMap copy the fields into
 * new HashMaps keyed by the field names. Both write "" for any null string and box postedOnDate as
 * a Long. toMap includes all fourteen fields; toSummaryMap includes six.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PostModel implements Serializable {

    public String postId;
    public String photoURL;
    public String photoThumbnailURL;
    public String photoAspectRatio;
    public String title;
    public String description;
    public String locationPlace;
    public String locationCountry;
    public String postedByUsername;
    public String postedByDisplayName;
    public String postedByProfileThumbnail;
    public String postedByUserID;
    /**
     * The constructor leaves this field at its default of 0.
     */
    public long postedOnDate;
    public String postLocationInDiscoverCollection;

    public PostModel() {
        this.postId = "";
        this.photoURL = "";
        this.photoThumbnailURL = "";
        this.photoAspectRatio = "";
        this.title = "";
        this.description = "";
        this.locationPlace = "";
        this.locationCountry = "";
        this.postedByUsername = "";
        this.postedByDisplayName = "";
        this.postedByProfileThumbnail = "";
        this.postedByUserID = "";
        this.postLocationInDiscoverCollection = "";
    }

    /**
     * Each of the nine setters throws on null. photoAspectRatio, postedByDisplayName,
     * postedByProfileThumbnail and postLocationInDiscoverCollection have no setter here and change
     * only by direct assignment.
     */
    public final void setDescription(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.description = value;
    }

    public final void setLocationCountry(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.locationCountry = value;
    }

    public final void setLocationPlace(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.locationPlace = value;
    }

    public final void setPhotoThumbnailURL(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.photoThumbnailURL = value;
    }

    public final void setPhotoURL(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.photoURL = value;
    }

    public final void setPostId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.postId = value;
    }

    public final void setPostedByUserID(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.postedByUserID = value;
    }

    public final void setPostedByUsername(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.postedByUsername = value;
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.title = value;
    }

    /**
     * Returns a new map on each call, so changes to the map do not affect the post. For example, a
     * post with title null and postedOnDate 5 yields title "" and postedOnDate 5L.
     */
    public final Map<?, ?> toMap() {
        HashMap hashMap = new HashMap();
        String postId = this.postId;
        // The null check covers direct field writes that bypass the setters; every string field
        // below gets the same treatment.
        if (postId == null) {
            postId = "";
        }
        hashMap.put("postId", postId);
        String photoURL = this.photoURL;
        if (photoURL == null) {
            photoURL = "";
        }
        hashMap.put("photoURL", photoURL);
        String photoThumbnailURL = this.photoThumbnailURL;
        if (photoThumbnailURL == null) {
            photoThumbnailURL = "";
        }
        hashMap.put("photoThumbnailURL", photoThumbnailURL);
        String photoAspectRatio = this.photoAspectRatio;
        hashMap.put("photoAspectRatio", photoAspectRatio != null ? photoAspectRatio : "");
        String title = this.title;
        if (title == null) {
            title = "";
        }
        hashMap.put("title", title);
        String description = this.description;
        if (description == null) {
            description = "";
        }
        hashMap.put("description", description);
        String locationPlace = this.locationPlace;
        if (locationPlace == null) {
            locationPlace = "";
        }
        hashMap.put("locationPlace", locationPlace);
        String locationCountry = this.locationCountry;
        if (locationCountry == null) {
            locationCountry = "";
        }
        hashMap.put("locationCountry", locationCountry);
        String postedByUsername = this.postedByUsername;
        if (postedByUsername == null) {
            postedByUsername = "";
        }
        hashMap.put("postedByUsername", postedByUsername);
        String postedByDisplayName = this.postedByDisplayName;
        if (postedByDisplayName == null) {
            postedByDisplayName = "";
        }
        hashMap.put("postedByDisplayName", postedByDisplayName);
        String postedByProfileThumbnail = this.postedByProfileThumbnail;
        if (postedByProfileThumbnail == null) {
            postedByProfileThumbnail = "";
        }
        hashMap.put("postedByProfileThumbnail", postedByProfileThumbnail);
        String postedByUserID = this.postedByUserID;
        if (postedByUserID == null) {
            postedByUserID = "";
        }
        hashMap.put("postedByUserID", postedByUserID);
        // The value is boxed as a Long, so a reader of the map gets a Long and not an Integer.
        hashMap.put("postedOnDate", Long.valueOf(this.postedOnDate));
        String postLocation = this.postLocationInDiscoverCollection;
        hashMap.put("postLocationInDiscoverCollection", postLocation != null ? postLocation : "");
        return hashMap;
    }

    /**
     * Same null rules as toMap. It omits the title, description, location fields, aspect ratio,
     * display name, profile thumbnail and discover-collection location.
     */
    public final Map<?, ?> toSummaryMap() {
        HashMap hashMap = new HashMap();
        String postId = this.postId;
        if (postId == null) {
            postId = "";
        }
        hashMap.put("postId", postId);
        String photoURL = this.photoURL;
        if (photoURL == null) {
            photoURL = "";
        }
        hashMap.put("photoURL", photoURL);
        String photoThumbnailURL = this.photoThumbnailURL;
        if (photoThumbnailURL == null) {
            photoThumbnailURL = "";
        }
        hashMap.put("photoThumbnailURL", photoThumbnailURL);
        String postedByUsername = this.postedByUsername;
        if (postedByUsername == null) {
            postedByUsername = "";
        }
        hashMap.put("postedByUsername", postedByUsername);
        String postedByUserID = this.postedByUserID;
        hashMap.put("postedByUserID", postedByUserID != null ? postedByUserID : "");
        hashMap.put("postedOnDate", Long.valueOf(this.postedOnDate));
        return hashMap;
    }
}
