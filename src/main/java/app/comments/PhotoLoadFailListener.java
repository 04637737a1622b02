/*
 * Failure handler for loading a stored photo. It always swaps the spinner for the icon, then
 * splits an object-not-found error from every other error. The first case shows a seen-and-deleted
 * state on the icon and text, and any other error closes the dialog.
 */
package app.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.wellabex.abouttodie.R;

import androidx.appcompat.app.AlertDialog;

public final class PhotoLoadFailListener implements OnFailureListener {
    public final ProgressBar progress;
    public final ImageView icon;
    public final TextView statusText;
    public final AlertDialog appAlertDialog;

    public PhotoLoadFailListener(ProgressBar progress, ImageView icon, TextView statusText, AlertDialog appAlertDialog) {
        this.progress = progress;
        this.icon = icon;
        this.statusText = statusText;
        this.appAlertDialog = appAlertDialog;
    }

    @Override
    public final void onFailure(Exception it) {
        this.progress.setVisibility(View.GONE);
        this.icon.setVisibility(View.VISIBLE);
        // The cast requires the failure to be a StorageException; ERROR_OBJECT_NOT_FOUND is the
        // only code that keeps the dialog on screen.
        if (((StorageException) it).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
            this.statusText.setText("Photo has been seen and deleted.");
            this.icon.setImageResource(R.drawable.photo_seen_and_deleted_icon);
        } else {
            this.appAlertDialog.dismiss();
        }

    }
}
