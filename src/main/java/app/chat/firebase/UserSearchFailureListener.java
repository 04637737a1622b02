/*
 * Forwards a failed Firestore task to an RxJava Single emitter, so the Single ends in error
 * instead of waiting.
 */
package app.chat.firebase;

/**
 * Passes the task's exception on to the emitter through onError(exc).
 */
public final class UserSearchFailureListener implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.SingleEmitter emitter;

  public UserSearchFailureListener(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    // A null exception fails this check and throws before onError is reached.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
