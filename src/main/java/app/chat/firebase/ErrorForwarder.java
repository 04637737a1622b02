/*
 * Adapts a Play Services task failure into an RxJava Single error for whoever holds the emitter.
 */
package app.chat.firebase;

/**
 * Forwards any task failure to the emitter through onError(exc).
 */
public final class ErrorForwarder implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.SingleEmitter emitter;

  public ErrorForwarder(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    // The parameter check throws before onError is reached if the task ever passes null.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
