/*
 * Only passes the form to ProfileChangeWatcher, whose afterTextChanged flags changes and shows the
 * save button.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class CountryWatcher extends ProfileChangeWatcher {
    public CountryWatcher(EditMyProfile profile) {
        super(profile);
    }
}
