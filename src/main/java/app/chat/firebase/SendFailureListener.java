package app.chat.firebase;

/**
 * Reports a failed delete through onError(exc). When that happens, the chat list write is never started.
 */
public final class SendFailureListener implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.CompletableEmitter emitter;

  public SendFailureListener(io.reactivex.CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
