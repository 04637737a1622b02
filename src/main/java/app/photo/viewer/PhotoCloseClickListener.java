/*
 * A click listener that passes a tap on its view to the photo viewer's onBackPressed, so closing
 * goes through the same method the back key calls.
 */
package app.photo.viewer;

import android.view.View;

import com.evdera.games.xuserprofile.SingleViewPhotoViewer.SingleViewPhotoViewer;

public final class PhotoCloseClickListener implements View.OnClickListener {

    public final SingleViewPhotoViewer viewer;

    @Override
    public final void onClick(View it) {
        viewer.onBackPressed();
    }

    public PhotoCloseClickListener(SingleViewPhotoViewer singleViewPhotoViewer) {
        super();
        viewer = singleViewPhotoViewer;
    }
}
