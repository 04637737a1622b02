package app.chat.firebase;

/**
 * On success, passes true to the emitter and ignores the task result.
 */
public final class BooleanSuccessListener2<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
  public final io.reactivex.SingleEmitter emitter;

  public BooleanSuccessListener2(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onSuccess(Object result) {
    this.emitter.onSuccess(true);
  }
}
