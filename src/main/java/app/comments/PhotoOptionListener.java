/*
 * One listener is shared by the camera and gallery options. It picks by the clicked view's id,
 * closes the dialog, then passes 1 for camera or 2 for gallery to the callback.
 */
package app.comments;

import android.app.AlertDialog;
import android.view.View;

import com.wellabex.abouttodie.R;

import kotlin.jvm.functions.Function1;

public final class PhotoOptionListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Function1 callback;

    public PhotoOptionListener(AlertDialog dialog, Function1 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Any other id leaves the dialog open and skips the callback.
        int id = it.getId();
        if(id == R.id.option_OpenCamera){
            dialog.dismiss();
            callback.invoke(1);
        }
        else
        if (id == R.id.option_ChooseFromGallery) {
            dialog.dismiss();
            callback.invoke(2);
        }

    }
}
