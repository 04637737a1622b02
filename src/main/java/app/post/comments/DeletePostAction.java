package app.post.comments;

import app.chat.firebase.FirebaseHolder;
import app.chat.firebase.PostDeleter;
import app.chat.model.PostModel;

import w.c.s.CompositeDisposable;

import y.Unit;
import y.j.a.Function1;
import y.j.b.Intrinsics;
import y.j.b.Lambda;

import java.util.Objects;

/**
 * Runs with the delete-post confirmation answer. Only true starts the delete; false returns
 * without any effect.
 */
public final class DeletePostAction extends Lambda implements Function1<Boolean, Unit> {

    public final PostOptionHandler handler;

    @Override
    public Object a(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            ViewPostViewModel viewModel = handler.this$0.viewPost.getViewModel();
            PostModel postModel = handler.this$0.viewPost.getClickedPostData();
            Objects.requireNonNull(viewModel);
            Intrinsics.e(postModel, "postModel");
            CompositeDisposable disposables = viewModel.disposables;
            FirebaseHolder dataSource = viewModel.firebaseDataSource;
            Objects.requireNonNull(dataSource);
            Intrinsics.e(postModel, "postModel");
            // The outcome reported by PostDeleter goes to PostDeletedConsumer on success or
            // PostDeleteErrorConsumer on failure.
            PostDeleter deleter = new PostDeleter<>(dataSource, postModel);
            PostDeletedConsumer onDeleted = new PostDeletedConsumer<>(viewModel);
            PostDeleteErrorConsumer onError = new PostDeleteErrorConsumer<>(viewModel);
            w.c.v.d.b observer = new w.c.v.d.b<>(onDeleted, onError);
            try {
                w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
                w.c.v.a.b.g(observer, emitter);
                try {
                    // Anything PostDeleter throws synchronously becomes an onError call, not an
                    // exception to the caller.
                    deleter.a(emitter);
                } catch (Throwable t) {
                    e.q.a.a.e0(t);
                    emitter.a(t);
                }
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable t) {
                throw e.c.a.a.a.u(t, "subscribeActual failed", t);
            }
            Intrinsics.d(observer, "postRepository.deletePos\u2026         }\n\n            )");
            e.q.a.a.Q(disposables, observer);
            // The progress dialog is shown only after the delete has started. A result delivered
            // synchronously reaches the consumers before the dialog appears.
            handler.this$0.viewPost.getDialogHelper().showCommentPostingProgress("Deleting");
        }
        return Unit.a;
    }

    public DeletePostAction(PostOptionHandler postOptionHandler) {
        super(1);
        this.handler = postOptionHandler;
    }
}
