/*
 * No logic of its own; ProfileChangeWatcher handles every edit by flagging changes and showing
 * save.
 */
package app.myprofile;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/** Watches one field of EditMyProfile, see ProfileChangeWatcher. */
public final class NameWatcher extends ProfileChangeWatcher {
    public NameWatcher(EditMyProfile profile) {
        super(profile);
    }
}
