package app.editpost;

import android.view.View;
import android.widget.TextView;

import com.evdera.games.xuserprofile.EditPost.EditPost;

import y.j.b.e_2;

/**
 * Opens the country picker and writes the chosen string into the editor's countryField.
 */
public final class EditPostLocationListener implements View.OnClickListener {
    public final EditPost editPost;

    @Override
    public final void onClick(View view) {
        final class CountrySelectedCallback extends y.j.b.f implements y.j.a.b<String, y.f> {
            CountrySelectedCallback() {
                super(1);
            }

            @Override
            public Object a(Object obj) {
                String str = (String) obj;
                e_2.e(str, "it");
                TextView field = EditPostLocationListener.this.editPost.countryField;
                // countryField must be bound before a pick arrives, or the callback ends in an
                // exception.
                if (field == null) {
                    e_2.i("field_Location_Country");
                    throw null;
                }
                field.setText(str);
                return y.f.a;
            }
        }
        this.editPost.getDialogHelper().showCountryPicker(this.editPost, new CountrySelectedCallback());
    }

    public EditPostLocationListener(EditPost editPost) {
        this.editPost = editPost;
    }
}
