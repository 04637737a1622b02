/*
 * Forwards its form to ProfileChangeWatcher, which marks hasChanges and displays the save button
 * on edits.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class PlaceNameWatcher extends ProfileChangeWatcher {
    public PlaceNameWatcher(EditMyProfile profile) {
        super(profile);
    }
}
