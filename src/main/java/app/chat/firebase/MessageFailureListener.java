package app.chat.firebase;

/**
 * Forwards the list write's exception to the SendListener's emitter through onError(exc).
 */
public final class MessageFailureListener implements com.google.android.gms.tasks.OnFailureListener {
  public final SendListener sendListener;

  public MessageFailureListener(SendListener sendListener) {
    this.sendListener = sendListener;
  }

  @Override
  public final void onFailure(Exception exc) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
    this.sendListener.emitter.onError(exc);
  }
}
