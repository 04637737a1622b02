package app.chat.firebase;

/**
 * Passes the task's exception to the emitter through onError(exc), not onSuccess.
 */
public final class EmitterFailureListener implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.SingleEmitter emitter;

  public EmitterFailureListener(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
