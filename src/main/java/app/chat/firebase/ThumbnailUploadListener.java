package app.chat.firebase;

/**
 * Second step of PhotoUploadSource. It runs only after the profile picture step succeeds, then
 * calls f() on the thumbnail reference.
 */
public final class ThumbnailUploadListener<TResult> implements e.g.a.b.k.g {
  public final PhotoUploadSource source;
  public final e.g.c.g0.a0_2 thumbnailRef;
  public final String userId;
  public final w.c.o emitter;
  public final y.j.b.g profilePictureUrl;
  public final y.j.b.g thumbnailUrl;

  public ThumbnailUploadListener(PhotoUploadSource photoUploadSource,
      e.g.c.g0.a0_2 thumbnailRef, String userId, w.c.o emitter, y.j.b.g profilePictureUrl,
      y.j.b.g thumbnailUrl) {
    this.source = photoUploadSource;
    this.thumbnailRef = thumbnailRef;
    this.userId = userId;
    this.emitter = emitter;
    this.profilePictureUrl = profilePictureUrl;
    this.thumbnailUrl = thumbnailUrl;
  }

  /**
   * The carried fields let the thumbnail listeners reach the emitter, the user id and the URL
   * holders.
   */
  @Override
  public void d(Object result) {
    ((e.g.a.b.k.m0) this.thumbnailRef.f())
        .i(e.g.a.b.k.l_2.a, new ThumbUrlSuccessListener<>(this))
        .g(e.g.a.b.k.l_2.a, new ThumbUrlFailureListener(this));
  }
}
