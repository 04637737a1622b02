/*
 * Inherits all behavior from ProfileChangeWatcher, so any edit marks the profile form changed and
 * reveals saving.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class AgeWatcher extends ProfileChangeWatcher {
    public AgeWatcher(EditMyProfile profile) {
        super(profile);
    }
}
