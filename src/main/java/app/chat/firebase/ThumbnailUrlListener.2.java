package app.chat.firebase;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Last step of the post photo chain. On success it emits isFailed false with both URLs; otherwise
 * it emits failureResult.
 */
public final class ThumbnailUrlListener<TResult> implements e.g.a.b.k.e_2<Uri> {
  public final PostPhotoUrlListener photoUrlListener;

  public ThumbnailUrlListener(PostPhotoUrlListener postPhotoUrlListener) {
    this.photoUrlListener = postPhotoUrlListener;
  }

  @Override
  public final void a(e.g.a.b.k.j<Uri> taskThumb) {
    y.j.b.e_2.e(taskThumb, "taskThumb");
    if (taskThumb.r()) {
      y.j.b.g thumbnailUrl = this.photoUrlListener.thumbnailUrl;
      String uri = taskThumb.n().toString();
      y.j.b.e_2.d(uri, "taskThumb.result.toString()");
      // Stored in the shared holder because the JSON below reads it from there.
      thumbnailUrl.p = uri;
      ((w.c.v.e.d.a.a_2) this.photoUrlListener.emitter).b(new JSONObject(y.g.c.a(new y.c[] {
          new y.c<>("isFailed", Boolean.FALSE),
          new y.c<>("postPhotoURL", this.photoUrlListener.photoUrl.p),
          new y.c<>("postThumbnailURL", this.photoUrlListener.thumbnailUrl.p)})));
      return;
    }
    PostPhotoUrlListener listener = this.photoUrlListener;
    ((w.c.v.e.d.a.a_2) listener.emitter).b(listener.uploader.failureResult);
  }
}
