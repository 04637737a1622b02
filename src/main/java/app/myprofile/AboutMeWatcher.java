/*
 * Adds nothing to ProfileChangeWatcher; an edit sets hasChanges on EditMyProfile and shows its
 * save button.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class AboutMeWatcher extends ProfileChangeWatcher {
    public AboutMeWatcher(EditMyProfile profile) {
        super(profile);
    }
}
