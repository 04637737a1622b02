package app.chat.firebase;

/**
 * On success, calls onComplete() on the emitter and ignores the task result.
 */
public final class UpdateSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
  public final io.reactivex.CompletableEmitter emitter;

  public UpdateSuccessListener(io.reactivex.CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onSuccess(Object result) {
    this.emitter.onComplete();
  }
}
