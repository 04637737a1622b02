/*
 * Adapts a Task success callback to a Single that completes with true, whatever the task returned.
 */
package app.chat.firebase;

/**
 * On success, passes true to the emitter and ignores the task result.
 */
public final class CommentRemovedListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
  public final io.reactivex.SingleEmitter emitter;

  public CommentRemovedListener(io.reactivex.SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onSuccess(Object result) {
    this.emitter.onSuccess(true);
  }
}
