package app.chat.firebase;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;

/**
 * Deletes the stored profile picture at the given link, then the thumbnail. If the profile picture
 * step fails, the emitter receives failureResult.
 */
public final class PhotoUploadSource<T> implements w.c.q<JSONObject> {
  public final FirebaseProvider provider;
  public final String currentProfilePictureLink;
  public final String currentThumbnailLink;
  public final Uri photo;
  public final JSONObject failureResult;
  public final Uri thumbnail;

  public PhotoUploadSource(FirebaseProvider firebaseProvider, String profilePictureLink,
      String thumbnailLink, Uri photo, JSONObject failureResult, Uri thumbnail) {
    this.provider = firebaseProvider;
    this.currentProfilePictureLink = profilePictureLink;
    this.currentThumbnailLink = thumbnailLink;
    this.photo = photo;
    this.failureResult = failureResult;
    this.thumbnail = thumbnail;
  }

  @Override
  public final void a(w.c.o<JSONObject> emitter) {
    y.j.b.e_2.e(emitter, "emitter");
    // Both URL holders start as empty strings and are handed to the later listeners.
    y.j.b.g profilePictureUrl = new y.j.b.g();
    profilePictureUrl.p = "";
    y.j.b.g thumbnailUrl = new y.j.b.g();
    thumbnailUrl.p = "";
    e.g.c.r.p currentUser = FirebaseAuth.getInstance().f;
    y.j.b.e_2.c(currentUser);
    y.j.b.e_2.d(currentUser, "FirebaseAuth.getInstance().currentUser!!");
    // userId is not used here. It is passed on to ThumbnailUploadListener.
    String userId = currentUser.J();
    y.j.b.e_2.d(userId, "FirebaseAuth.getInstance().currentUser!!.uid");
    e.g.c.g0.a0_2 profilePictureRef =
        FirebaseProvider.getStorage(this.provider).g(this.currentProfilePictureLink);
    y.j.b.e_2.d(profilePictureRef, "getFirebaseStorageInstan\u2026urrentProfilePictureLink)");
    e.g.c.g0.a0_2 thumbnailRef =
        FirebaseProvider.getStorage(this.provider).g(this.currentThumbnailLink);
    y.j.b.e_2.d(thumbnailRef, "getFirebaseStorageInstan\u2026Url(currentThumbnailLink)");
    // Deletes the current profile picture first, then the thumbnail
    ((e.g.a.b.k.m0) profilePictureRef.f())
        .i(e.g.a.b.k.l_2.a, new ThumbnailUploadListener<>(this, thumbnailRef, userId, emitter,
            profilePictureUrl, thumbnailUrl))
        .g(e.g.a.b.k.l_2.a, new e.g.a.b.k.f() {
          @Override
          public final void e(Exception exc) {
            // Failure is emitted as a value through b, not as an error, so subscribers receive
            // failureResult.
            y.j.b.e_2.e(exc, "it");
            ((w.c.v.e.d.a.a_2) emitter).b(PhotoUploadSource.this.failureResult);
          }
        });
  }
}
