/*
 * Pure subclass of ProfileChangeWatcher: its afterTextChanged sets hasChanges and makes the save
 * button visible.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class BioWatcher extends ProfileChangeWatcher {
    public BioWatcher(EditMyProfile profile) {
        super(profile);
    }
}
