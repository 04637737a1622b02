/*
 * Base text watcher for the profile editor form; subclasses only pass EditMyProfile in, and this
 * class does the work.
 */
package app.myprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

/**
 * Watches one field of EditMyProfile: the first edit marks the form changed and shows the save
 * button.
 */
public class ProfileChangeWatcher implements TextWatcher {
    public final EditMyProfile profile;

    public ProfileChangeWatcher(EditMyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every text change, not only the first, including a setText once attached;
        // nothing here resets hasChanges.
        profile.hasChanges = true;
        profile.getSaveButtonView().setVisibility(View.VISIBLE);
    }
}
