/*
 * Turns a finished download-URL task into a string for an RxJava single. On success the single
 * gets the URL text; on failure it gets an empty string, not an error.
 */
package app.chat.firebase;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadUrlListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    public final io.reactivex.SingleEmitter emitter;

    public DownloadUrlListener(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Uri> taskOne) {
        Intrinsics.checkNotNullParameter(taskOne, "taskOne");
        if (taskOne.isSuccessful()) {
            String url = taskOne.getResult().toString();
            Intrinsics.checkNotNullExpressionValue(url, "taskOne.result.toString()");
            this.emitter.onSuccess(url);
            return;
        }
        // A failed task still completes the single successfully, so subscribers must treat an
        // empty string as meaning there is no URL.
        this.emitter.onSuccess("");
    }
}
