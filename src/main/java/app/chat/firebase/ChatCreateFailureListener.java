package app.chat.firebase;

/**
 * Passes a failed chat creation to the emitter through onError(exc).
 */
public final class ChatCreateFailureListener implements com.google.android.gms.tasks.OnFailureListener {
  public final io.reactivex.SingleEmitter emitter;

  public ChatCreateFailureListener(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onFailure(Exception exc) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.emitter.onError(exc);
  }
}
