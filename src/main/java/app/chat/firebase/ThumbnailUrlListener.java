package app.chat.firebase;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

import y.j.b.Intrinsics;

/**
 * Final step of the upload chain, which emits either the full result or resultJson.
 */
public final class ThumbnailUrlListener<TResult> implements e.g.a.b.k.e_2<Uri> {
    public final PictureUploadListener listener;

    public ThumbnailUrlListener(PictureUploadListener pictureUploadListener) {
        this.listener = pictureUploadListener;
    }

    @Override
    public final void a(e.g.a.b.k.j<Uri> taskThumb) {
        Intrinsics.e(taskThumb, "taskThumb");
        if (taskThumb.r()) {
            this.listener.thumbnailUrlRef.p = taskThumb.n().toString();
            w.c.o observer = this.listener.emitter;
            y.c[] pairs = new y.c[3];
            // The three keys are isFailed false, profilePictureURL and thumbnailURL. pictureUrlRef
            // was filled earlier by PictureUploadListener.
            pairs[0] = new y.c<>("isFailed", Boolean.FALSE);
            pairs[1] = new y.c<>("profilePictureURL", this.listener.pictureUrlRef.p);
            pairs[2] = new y.c<>("thumbnailURL", this.listener.thumbnailUrlRef.p);
            Map map = y.g.c.a(pairs);
            ((w.c.v.e.d.a.a_2) observer).b(new JSONObject(map));
            return;
        }
        // A failed thumbnail URL task emits the supplied resultJson unchanged.
        w.c.o observer2 = this.listener.emitter;
        ((w.c.v.e.d.a.a_2) observer2).b(this.listener.uploader.resultJson);
    }
}
