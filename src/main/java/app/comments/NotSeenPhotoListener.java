/*
 * When the Uri lookup succeeds, it replaces the spinner with the not-seen icon and the text "Not
 * seen yet". The returned Uri itself is unused; only the fact of success matters.
 */
package app.comments;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.wellabex.abouttodie.R;

public final class NotSeenPhotoListener implements OnSuccessListener<Uri> {
    public final ProgressBar progressBar;
    public final ImageView icon;
    public final TextView statusText;

    public NotSeenPhotoListener(ProgressBar progressBar, ImageView icon, TextView statusText) {
        this.progressBar = progressBar;
        this.icon = icon;
        this.statusText = statusText;
    }

    @Override
    public void onSuccess(Uri it) {
        this.progressBar.setVisibility(View.GONE);
        this.icon.setVisibility(View.VISIBLE);
        this.statusText.setText("Not seen yet");
        this.icon.setImageResource(R.drawable.photo_not_seen_icon);
    }
}
