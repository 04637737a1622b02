/*
 * Opens a country picker when the attached view is clicked, and writes the chosen country string
 * into the edit screen's location text field. The click passes the EditMyProfile screen and a
 * one-argument callback to the screen's dialog manager.
 */
package app.myprofile;

import android.view.View;
import android.widget.TextView;

import com.evdera.games.xhome.fragments.MyProfile.EditMyProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final EditMyProfile profile;

    public CountryPickerClickListener(EditMyProfile editMyProfile) {
        this.profile = editMyProfile;
    }

    @Override
    public final void onClick(View it) {
        this.profile.getDialogManager().showCountryPicker(this.profile, new CountrySelected());
    }

    /* Writes the picked country into the location field. */
    private final class CountrySelected extends Lambda<Unit> implements Function1<String, Unit> {

        CountrySelected() {
            super(1);
        }

        @Override
        public Unit invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TextView textView = CountryPickerClickListener.this.profile.locationCountryText;
            // If the location field was never assigned, the callback throws the Kotlin
            // uninitialized-property exception naming field_Location_Country instead of a plain
            // NullPointerException.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("field_Location_Country");
                throw null;
            }
            textView.setText(it);
            return Unit.INSTANCE;
        }
    }
}
