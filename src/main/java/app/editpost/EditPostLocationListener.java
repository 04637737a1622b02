/*
 * Opens the country picker when the location control is tapped and writes the chosen country into
 * the EditPost screen's country field. The picker receives the screen and a callback. The callback
 * reads countryField only when it is invoked, so the field must be bound by then.
 */
package app.editpost;

import android.view.View;
import android.widget.TextView;

import com.evdera.games.xuserprofile.EditPost.EditPost;

import kotlin.jvm.internal.Intrinsics;

public final class EditPostLocationListener implements View.OnClickListener {
    public final EditPost editPost;

    @Override
    public final void onClick(View view) {
        final class CountrySelectedCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
            CountrySelectedCallback() {
                super(1);
            }

            @Override
            public kotlin.Unit invoke(String country) {
                Intrinsics.checkNotNullParameter(country, "it");
                TextView field = EditPostLocationListener.this.editPost.countryField;
                // An unbound field raises UninitializedPropertyAccessException naming
                // field_Location_Country, rather than failing later on a plain null dereference.
                if (field == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("field_Location_Country");
                    throw null;
                }
                field.setText(country);
                return kotlin.Unit.INSTANCE;
            }
        }
        this.editPost.getDialogHelper().showCountryPicker(this.editPost, new CountrySelectedCallback());
    }

    public EditPostLocationListener(EditPost editPost) {
        this.editPost = editPost;
    }
}
