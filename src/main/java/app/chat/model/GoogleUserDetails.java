/*
 * Serializable record of a Google user's id, names, email and uploaded picture URLs, plus an
 * isEmpty flag and a failReason string, with value-based toString, hashCode and equals over all
 * eight fields. The main constructor takes a bitmask that swaps chosen arguments for defaults
 * before the null checks run. The no-arg constructor sets every bit to build an all-empty
 * instance. The fields are public and mutable, so the hash can change after construction.
 */
package app.chat.model;

import java.io.Serializable;

public final class GoogleUserDetails implements Serializable {
    public String username;
    public String email;
    public boolean isEmpty;
    public String failReason;
    public String uploadedProfileThumbnailURL;
    public String uploadedProfilePictureURL;
    public String displayName;
    public String uId;

    public String toString() {
        // The label reads GoogleUserDetailsModel, not the class name, so text searches of logs
        // must use that label.
        StringBuilder sb = new StringBuilder("GoogleUserDetailsModel(uId=");
        sb.append(this.uId);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", isEmpty=");
        sb.append(this.isEmpty);
        sb.append(", failReason=");
        sb.append(this.failReason);
        sb.append(", uploadedProfilePictureURL=");
        sb.append(this.uploadedProfilePictureURL);
        sb.append(", uploadedProfileThumbnailURL=");
        sb.append(this.uploadedProfileThumbnailURL);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Folds the fields in the order uId, username, displayName, email, isEmpty, failReason,
     * picture URL, thumbnail URL as h = h*31 + hash, with null as 0 and isEmpty as 1 or 0; int
     * overflow wraps. For the no-arg instance every string is empty (hash 0) and isEmpty is false,
     * so the result is 0.
     */
    public int hashCode() {
        String uId = this.uId;
        int lastHash = 0;
        int hashCode = (uId != null ? uId.hashCode() : 0) * 31;
        String value = this.username;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        String displayName = this.displayName;
        hashCode = (hashCode + (displayName != null ? displayName.hashCode() : 0)) * 31;
        String email = this.email;
        hashCode = (hashCode + (email != null ? email.hashCode() : 0)) * 31;
        boolean empty = this.isEmpty;
        if (empty) {
            empty = true;
        }
        hashCode = (hashCode + (empty ? 1 : 0)) * 31;
        String failReason = this.failReason;
        hashCode = (hashCode + (failReason != null ? failReason.hashCode() : 0)) * 31;
        value = this.uploadedProfilePictureURL;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.uploadedProfileThumbnailURL;
        // The last field is added without a trailing multiply by 31.
        if (value != null) {
            lastHash = value.hashCode();
        }
        return hashCode + lastHash;
    }

    public boolean equals(Object obj) {
        // Fields are compared with null-safe areEqual. Because they are public and mutable, an
        // instance changed after being put in a hash-based set or used as a map key may no longer
        // be found.
        if (this != obj) {
            if (obj instanceof GoogleUserDetails) {
                GoogleUserDetails googleUserDetailsModel = (GoogleUserDetails) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.uId, googleUserDetailsModel.uId) && kotlin.jvm.internal.Intrinsics.areEqual(this.username, googleUserDetailsModel.username) && kotlin.jvm.internal.Intrinsics.areEqual(this.displayName, googleUserDetailsModel.displayName) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, googleUserDetailsModel.email) && this.isEmpty == googleUserDetailsModel.isEmpty && kotlin.jvm.internal.Intrinsics.areEqual(this.failReason, googleUserDetailsModel.failReason) && kotlin.jvm.internal.Intrinsics.areEqual(this.uploadedProfilePictureURL, googleUserDetailsModel.uploadedProfilePictureURL) && kotlin.jvm.internal.Intrinsics.areEqual(this.uploadedProfileThumbnailURL, googleUserDetailsModel.uploadedProfileThumbnailURL)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Bits of defaults: 1 uId, 2 username, 4 displayName, 8 email, 0x10 isEmpty, 0x20 failReason,
     * 0x40 picture URL, 0x80 thumbnail URL. E.g. 0x21 = 1 + 0x20 replaces uId and failReason with
     * empty strings and keeps the other arguments.
     */
    public GoogleUserDetails(String uId, String username, String displayName, String email, boolean isEmpty, String failReason, String uploadedProfilePictureURL, String uploadedProfileThumbnailURL, int defaults) {
        //each set bit of defaults replaces the matching argument with its default value
        if ((defaults & 1) != 0) {
            uId = "";
        }
        if ((defaults & 2) != 0) {
            username = "";
        }
        if ((defaults & 4) != 0) {
            displayName = "";
        }
        if ((defaults & 8) != 0) {
            email = "";
        }
        if ((defaults & 0x10) != 0) {
            isEmpty = false;
        }
        if ((defaults & 0x20) != 0) {
            failReason = "";
        }
        if ((defaults & 0x40) != 0) {
            uploadedProfilePictureURL = "";
        }
        if ((defaults & 0x80) != 0) {
            uploadedProfileThumbnailURL = "";
        }
        // These checks run after masking, so a null passed for a masked argument is accepted,
        // while any unmasked string argument must be non-null or construction throws; isEmpty is
        // primitive and needs no check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uId, "uId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(username, "username");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayName, "displayName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failReason, "failReason");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploadedProfilePictureURL, "uploadedProfilePictureURL");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploadedProfileThumbnailURL, "uploadedProfileThumbnailURL");
        this.uId = uId;
        this.username = username;
        this.displayName = displayName;
        this.email = email;
        this.isEmpty = isEmpty;
        this.failReason = failReason;
        this.uploadedProfilePictureURL = uploadedProfilePictureURL;
        this.uploadedProfileThumbnailURL = uploadedProfileThumbnailURL;
    }

    public GoogleUserDetails() {
        // 255 sets all eight bits, so every null passed here is replaced: all strings end up empty
        // and isEmpty false.
        this(null, null, null, null, false, null, null, null, 255);
    }
}
