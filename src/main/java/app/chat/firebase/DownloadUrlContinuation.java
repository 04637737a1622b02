package app.chat.firebase;

import kotlin.jvm.internal.Intrinsics;

/**
 * A failed task emits an empty string, but on both paths storageRef.getDownloadUrl() is returned as the next
 * task.
 */
public final class DownloadUrlContinuation<TResult, TContinuationResult> implements com.google.android.gms.tasks.Continuation {
    public final io.reactivex.SingleEmitter emitter;
    public final com.google.firebase.storage.StorageReference storageRef;

    public DownloadUrlContinuation(io.reactivex.SingleEmitter emitter, com.google.firebase.storage.StorageReference storageRef) {
        this.emitter = emitter;
        this.storageRef = storageRef;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            this.emitter.onSuccess("");
        }
        return this.storageRef.getDownloadUrl();
    }
}
