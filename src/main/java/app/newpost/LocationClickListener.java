/*
 * On click, opens the country picker through the NewPost dialog helper. Whatever string the picker
 * hands to the callback is written into newPost.field_Location_Country with setText.
 */
package app.newpost;

import android.view.View;

import app.comments.AppDialogManager;

import com.valnetro.nava.xnewpost.NewPost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationClickListener implements View.OnClickListener {
    public final NewPost newPost;

    public LocationClickListener(NewPost newPost) {
        this.newPost = newPost;
    }

    @Override
    public final void onClick(View it) {
        AppDialogManager dialogHelper = NewPost.getDialogHelper(newPost);
        dialogHelper.showCountryPicker(newPost, new CountryCallback());
    }

    final class CountryCallback extends Lambda<Unit> implements Function1<String, Unit> {
        @Override
        public Unit invoke(String it) {
            // The received string replaces the current text as-is, with no checks, so an empty
            // string clears the field.
            newPost.field_Location_Country.setText(it);
            return Unit.INSTANCE;
        }
        CountryCallback() {
            super(1);
        }
    }
}
