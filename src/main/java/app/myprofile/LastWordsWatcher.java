/*
 * Relies entirely on ProfileChangeWatcher: each edit flags the profile as changed and reveals the
 * save button.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class LastWordsWatcher extends ProfileChangeWatcher {
    public LastWordsWatcher(EditMyProfile profile) {
        super(profile);
    }
}
