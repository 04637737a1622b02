package app.chat.firebase;

/**
 * Calls onComplete() on the SendListener's emitter once the list write succeeds, ignoring the result.
 */
public final class MessageSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
  public final SendListener sendListener;

  public MessageSuccessListener(SendListener sendListener) {
    this.sendListener = sendListener;
  }

  @Override
  public void onSuccess(Object result) {
    this.sendListener.emitter.onComplete();
  }
}
