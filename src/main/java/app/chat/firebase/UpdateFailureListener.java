/*
 * Turns a failed Play Services task into a Completable error, so the subscriber sees the original
 * exception.
 */
package app.chat.firebase;

/**
 * Forwards the task's exception to the emitter through onError(exc).
 */
public final class UpdateFailureListener implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.CompletableEmitter emitter;

  public UpdateFailureListener(io.reactivex.CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    // The parameter check throws if the task passes null, and onError is then not called.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
