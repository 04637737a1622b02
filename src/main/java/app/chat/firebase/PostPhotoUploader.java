package app.chat.firebase;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

/**
 * Uploads the post photo and then its thumbnail, looking up a download URL after each upload.
 * Emits JSON with both URLs, or failureResult on a failure.
 */
public final class PostPhotoUploader<T> implements w.c.q<JSONObject> {
  public final FirebaseHolder holder;
  public final String postId;
  public final String mimeType;
  public final Uri photo;
  public final JSONObject failureResult;
  public final Uri thumbnail;

  public PostPhotoUploader(FirebaseHolder firebaseHolder, String postId, String mimeType,
      Uri photo, JSONObject failureResult, Uri thumbnail) {
    this.holder = firebaseHolder;
    this.postId = postId;
    this.mimeType = mimeType;
    this.photo = photo;
    this.failureResult = failureResult;
    this.thumbnail = thumbnail;
  }

  @Override
  public final void a(w.c.o<JSONObject> emitter) {
    y.j.b.e_2.e(emitter, "emitter");
    // Both URL holders start empty. The later listeners fill them, and ThumbnailUrlListener reads
    // them.
    y.j.b.g photoUrl = new y.j.b.g();
    photoUrl.p = "";
    y.j.b.g thumbnailUrl = new y.j.b.g();
    thumbnailUrl.p = "";
    e.g.c.r.p currentUser = FirebaseAuth.getInstance().f;
    y.j.b.e_2.c(currentUser);
    y.j.b.e_2.d(currentUser, "FirebaseAuth.getInstance().currentUser!!");
    String userId = currentUser.J();
    y.j.b.e_2.d(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
    // The two paths differ only in file name. For example, mimeType "jpg" gives
    // users/u1/posts/p9/PostOriginalPhoto.jpg and .../PostThumbnail.jpg.
    e.g.c.g0.a0_2 photoRef = FirebaseHolder.getStorage(this.holder).f("users").e(userId)
        .e("posts").e(this.postId)
        .e("PostOriginalPhoto." + this.mimeType);
    y.j.b.e_2.d(photoRef, "getFirebaseStorageInstan\u2026OriginalPhoto.$mimeType\")");
    e.g.c.g0.a0_2 thumbnailRef = FirebaseHolder.getStorage(this.holder).f("users").e(userId)
        .e("posts").e(this.postId)
        .e("PostThumbnail." + this.mimeType);
    y.j.b.e_2.d(thumbnailRef,
        "getFirebaseStorageInstan\u2026PostThumbnail.$mimeType\")");
    e.g.c.g0.b0 uploadTask = photoRef.m(this.photo);
    y.j.b.e_2.d(uploadTask, "profilePictureStorageRef.putFile(photo)");
    // Uploads the photo, then asks for its download URL
    uploadTask.u(null, new e.g.a.b.k.b() {
      @Override
      public Object a(e.g.a.b.k.j task) {
        y.j.b.e_2.e(task, "task");
        // A failed upload emits failureResult here, but the URL lookup task is returned either
        // way.
        if (!task.r()) {
          ((w.c.v.e.d.a.a_2) emitter).b(PostPhotoUploader.this.failureResult);
        }
        return photoRef.g();
      }
    }).d(new PostPhotoUrlListener<>(this, photoUrl, thumbnailRef, emitter, thumbnailUrl));
  }
}
