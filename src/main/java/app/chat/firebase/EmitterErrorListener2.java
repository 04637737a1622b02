package app.chat.firebase;

/**
 * Passes the task's exception on to the emitter through a(exc).
 */
public final class EmitterErrorListener2 implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.SingleEmitter emitter;

  public EmitterErrorListener2(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
