/*
 * Handles the answer from the delete-post confirmation. On true, it starts an RxJava Single backed
 * by PostDeleter for the clicked post, adds the subscription to the view model's disposables and
 * shows a "Deleting" progress dialog. On false it does nothing and returns Unit. The result goes
 * to PostDeletedObserver and a failure goes to PostCheckErrorObserver, and both are built with the
 * same view model.
 */
package app.post.comments;

import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.PostDeleter;
import app.chat.model.PostModel;
import app.util.CollectionUtils;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class DeletePostAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final PostOptionsListener handler;

    @Override
    public Unit invoke(Boolean confirmed) {
        if (confirmed.booleanValue()) {
            PostViewModel viewModel = handler.postView.getViewModel();
            PostModel postModel = handler.postView.getClickedPostData();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(postModel, "postModel");
            CompositeDisposable disposables = viewModel.disposables;
            FirebaseHolder dataSource = viewModel.firebaseDataSource;
            Objects.requireNonNull(dataSource);
            Intrinsics.checkNotNullParameter(postModel, "postModel");
            // The outcome reported by PostDeleter goes to PostDeletedObserver on success or
            // PostCheckErrorObserver on failure.
            PostDeleter deleter = new PostDeleter(dataSource, postModel);
            PostDeletedObserver onDeleted = new PostDeletedObserver<>(viewModel);
            PostCheckErrorObserver onError = new PostCheckErrorObserver<>(viewModel);
            io.reactivex.disposables.Disposable observer;
            try {
                // Single.create runs the deleter as soon as subscribe is called.
                observer = io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe() {
                @Override
                public void subscribe(io.reactivex.SingleEmitter emitter) {
                try {
                    deleter.subscribe(emitter);
                } catch (Throwable t) {
                    // throwIfFatal rethrows fatal errors. Any other throwable from the deleter
                    // becomes onError, so it reaches PostCheckErrorObserver.
                    CollectionUtils.throwIfFatal(t);
                    emitter.onError(t);
                }
            }
            }).subscribe(onDeleted, onError);
            } catch (NullPointerException npe) {
                // A NullPointerException raised while subscribing propagates unchanged. Any other
                // throwable is passed to wrapFailure, and its result is thrown.
                throw npe;
            } catch (Throwable t) {
                throw CollectionUtils.wrapFailure(t, "subscribeActual failed", t);
            }
            Intrinsics.checkNotNullExpressionValue(observer, "postRepository.deletePos\u2026         }\n\n            )");
            // The subscription is kept in the view model's disposables along with the others it
            // holds.
            CollectionUtils.addDisposable(disposables, observer);
            // The progress dialog is shown only after subscribing. If the deleter signals at once,
            // the observers run before this line.
            handler.postView.getDialogHelper().showCommentPostingProgress("Deleting");
        }
        return Unit.INSTANCE;
    }

    public DeletePostAction(PostOptionsListener postOptionHandler) {
        super(1);
        this.handler = postOptionHandler;
    }
}
