/*
 * Runs after the remove-comment confirmation. It shows a "Removing comment" progress dialog, then
 * removes the comment's map from the comments array of the post's likesAndComments document in
 * Firestore. The Firestore update is wrapped in an RxJava Single: success goes to
 * PostUpdatedObserver, failure to PostUpdatedErrorObserver, and the subscription is added to the
 * view model's disposables. The activity, the post and the comment all come from the handler's
 * listener.
 */
package app.post.comments;

import app.chat.firebase.CommentRemovedListener;
import app.chat.firebase.EmitterFailureListener;
import app.chat.firebase.FirebaseHolder;
import app.chat.model.CommentModel;
import app.chat.model.PostModel;

import app.util.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class RemoveCommentAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final CommentLongClickListener.CommentOptionsClickHandler handler;

    @Override
    public Unit invoke(Boolean confirmed) {
        confirmed.booleanValue();
        // The progress dialog appears before the request is built, so it is already showing if the
        // subscription fails at once.
        handler.listener.viewPost.getDialogHelper().showCommentPostingProgress("Removing comment");
        PostViewModel viewModel = handler.listener.viewPost.getViewModel();
        PostModel postModel = handler.listener.viewPost.getClickedPostData();
        CommentModel commentModel = handler.listener.comment;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        Intrinsics.checkNotNullParameter(commentModel, "commentModel");
        FirebaseHolder dataSource = viewModel.firebaseDataSource;
        Objects.requireNonNull(dataSource);
        Intrinsics.checkNotNullParameter(postModel, "postModel");
        Intrinsics.checkNotNullParameter(commentModel, "commentModel");
        // The result goes to PostUpdatedObserver, and any failure goes to
        // PostUpdatedErrorObserver. Both are bound to the view model.
        PostUpdatedObserver onRemoved = new PostUpdatedObserver<>(viewModel);
        PostUpdatedErrorObserver onError = new PostUpdatedErrorObserver<>(viewModel);
        io.reactivex.disposables.Disposable observer;
        try {
            observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter emitter) {
            try {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                // The path is users/{postedByUserID}/likesAndComments/{postId}, so the document
                // sits under the post author's user record, not under the commenter's.
                DocumentReference postDocument = FirebaseHolder.getFirestore(dataSource).collection("users").document(postModel.postedByUserID).collection("likesAndComments").document(postModel.postId);
                Intrinsics.checkNotNullExpressionValue(postDocument, "getFirebaseInstance()\n  \u2026ocument(postModel.postId)");
                // arrayRemove removes only the elements equal to the given value, so
                // commentModel.toMap() must reproduce the stored map exactly. If nothing matches,
                // the update still succeeds and leaves the array as it was. If the document does
                // not exist, update fails and the failure listener is called.
                Task<Void> task = postDocument.update("comments", FieldValue.arrayRemove(commentModel.toMap()));
                CommentRemovedListener successListener = new CommentRemovedListener<>(emitter);
                Objects.requireNonNull(task);
                // Both task listeners run on the main thread, so the emitter and the downstream
                // observers are called there.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new EmitterFailureListener(emitter));
            } catch (Throwable t) {
                // A non-fatal exception while building the request is sent to onError and reaches
                // PostUpdatedErrorObserver.
                CollectionUtils.throwIfFatal(t);
                emitter.onError(t);
            }
        }
        }).subscribe(onRemoved, onError);
        } catch (NullPointerException npe) {
            // A NullPointerException passes through unchanged. Any other throwable from
            // subscribing is passed to wrapFailure, and its result is thrown.
            throw npe;
        } catch (Throwable t) {
            throw CollectionUtils.wrapFailure(t, "subscribeActual failed", t);
        }
        Intrinsics.checkNotNullExpressionValue(observer, "postRepository.removeCom\u2026          }\n            )");
        viewModel.disposables.add(observer);
        return Unit.INSTANCE;
    }

    public RemoveCommentAction(CommentLongClickListener.CommentOptionsClickHandler commentOptionsClickHandler) {
        super(1);
        this.handler = commentOptionsClickHandler;
    }
}
