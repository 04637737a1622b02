/*
 * Handles two clicks on the profile edit screen, chosen by mode. Mode 0 copies the name, age,
 * location, bio, about-me and last-words fields into the screen's user record and keeps last-words
 * in session preferences. It then either uploads a pending cropped picture or shows an "Updating"
 * progress dialog and asks the view model to save the user. Mode 1 opens the image picker and
 * cropper through the screen's crop launcher.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdera.games.helpers.ImagePickerAndCropper;
import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

import app.chat.model.UserRecord;
import app.comments.SessionPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Modes other than 0 and 1 throw a NullPointerException, and mode 1 returns after
        // launching, so the save path never runs for it.
        if(mode!=0) {
            if(mode!=1) {
                throw null;
            }
            else {
                final EditMyProfile editScreen = (EditMyProfile) this.target;
                final Intent pickerIntent = new Intent(editScreen, ImagePickerAndCropper.class);
                pickerIntent.putExtra("forProfilePicture", true);
                // The picker's result comes back through the launcher returned by getCropLauncher,
                // not through this listener.
                editScreen.getCropLauncher().launch(pickerIntent);
            }
            return;
        }
        final EditMyProfile profile = (EditMyProfile) this.target;
        try {
            // The record is fetched again through getMyDetailModel for each field, so every write
            // lands on whatever object that accessor returns at that moment.
            EditMyProfile.getMyDetailModel(profile).displayName = profile.field_Name.getText().toString();
            EditMyProfile.getMyDetailModel(profile).age = profile.field_Age.getText().toString();
            final UserRecord placeNameModel = EditMyProfile.getMyDetailModel(profile);
            final String placeName = profile.field_Location_PlaceName.getText().toString();
            Intrinsics.checkNotNullParameter(placeName, "<set-?>");
            placeNameModel.locationPlaceName = placeName;
            String country;
            // A null country text is replaced by an empty string, so the non-null check that
            // follows never receives null.
            if (profile.field_Location_Country.getText().toString() != null) {
                country = profile.field_Location_Country.getText().toString();
            }
            else {
                country = "";
            }
            final UserRecord countryModel = EditMyProfile.getMyDetailModel(profile);
            Intrinsics.checkNotNullParameter(country, "<set-?>");
            countryModel.locationCountry = country;
            EditMyProfile.getMyDetailModel(profile).bio = profile.field_Bio.getText().toString();
            EditMyProfile.getMyDetailModel(profile).aboutMe = profile.field_AboutMe.getText().toString();
            EditMyProfile.getMyDetailModel(profile).lastWords = profile.field_LastWords.getText().toString();
            final SessionPrefs prefs = profile.getSharedPrefHelper();
            final String lastWords = profile.field_LastWords.getText().toString();
            // initEditor runs first because the editor field is used right after it, and the
            // last-words text ends up both in the record and in these preferences.
            prefs.initEditor();
            prefs.editor.putString("lastWords", lastWords).commit();
            // A cropped image sends the save through uploadProfilePicture; otherwise the record is
            // saved directly, so only one path runs per click.
            if (profile.getCroppedImageUri() != null) {
                final Uri editingProfilePicture = profile.getCroppedImageUri();
                Intrinsics.checkNotNull((Object)editingProfilePicture);
                EditMyProfile.uploadProfilePicture(profile, editingProfilePicture);
            }
            else {
                profile.getDialogHelper().showProgressDialog("Updating");
                profile.viewModel.updateUser(profile.myDetailModel, profile.mySearchableUserModel);
            }
        } catch (Exception ignored) {
            // Any failure while saving leaves the screen as it is.
        }
    }

    public ProfileEditClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
