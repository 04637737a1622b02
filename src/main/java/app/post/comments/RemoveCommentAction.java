package app.post.comments;

import app.chat.firebase.BooleanSuccessListener2;
import app.chat.firebase.EmitterFailureListener;
import app.chat.firebase.FirebaseHolder;
import app.chat.model.CommentModel;
import app.chat.model.PostModel;

import e.g.a.b.k.m0;

import y.Unit;
import y.j.a.Function1;
import y.j.b.Intrinsics;
import y.j.b.Lambda;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs after the remove-comment confirmation. It updates the comments field of the post's
 * likesAndComments document and reports back through the view model's consumers.
 */
public final class RemoveCommentAction extends Lambda implements Function1<Boolean, Unit> {

    public final CommentLongClickListener.CommentOptionsClickHandler handler;

    @Override
    public Object a(Object obj) {
        ((Boolean) obj).booleanValue();
        // The progress dialog appears before the write is started.
        handler.listener.viewPost.getDialogHelper().showCommentPostingProgress("Removing comment");
        ViewPostViewModel viewModel = handler.listener.viewPost.getViewModel();
        PostModel postModel = handler.listener.viewPost.getClickedPostData();
        CommentModel commentModel = handler.listener.comment;
        Objects.requireNonNull(viewModel);
        Intrinsics.e(postModel, "postModel");
        Intrinsics.e(commentModel, "commentModel");
        FirebaseHolder dataSource = viewModel.firebaseDataSource;
        Objects.requireNonNull(dataSource);
        Intrinsics.e(postModel, "postModel");
        Intrinsics.e(commentModel, "commentModel");
        // The result goes to CommentRemovedConsumer, and any failure goes to
        // CommentRemoveErrorConsumer. Both are bound to the view model.
        CommentRemovedConsumer onRemoved = new CommentRemovedConsumer<>(viewModel);
        CommentRemoveErrorConsumer onError = new CommentRemoveErrorConsumer<>(viewModel);
        w.c.v.d.b observer = new w.c.v.d.b<>(onRemoved, onError);
        try {
            w.c.v.e.d.a.a_2 emitter = new w.c.v.e.d.a.a_2<>(observer);
            observer.b(emitter);
            try {
                Intrinsics.e(emitter, "emitter");
                // The path is users/<post author id>/likesAndComments/<postId>. The post author's
                // id selects the document, not the current user's id.
                e.g.c.y.l_2 postDocument = FirebaseHolder.getFirebaseInstance(dataSource).a("users").e(postModel.postedByUserID).c("likesAndComments").e(postModel.postId);
                Intrinsics.d(postDocument, "getFirebaseInstance()\n  \u2026ocument(postModel.postId)");
                // The value written is built from commentModel.toMap(), so every field in that map
                // is part of the update.
                e.g.a.b.k.j<Void> task = postDocument.h("comments", e.g.c.y.q.a(commentModel.toMap()));
                BooleanSuccessListener2 successListener = new BooleanSuccessListener2<>(emitter);
                m0 taskImpl = (m0) task;
                Objects.requireNonNull(taskImpl);
                Executor executor = e.g.a.b.k.l_2.a;
                taskImpl.i(executor, successListener);
                taskImpl.g(executor, new EmitterFailureListener(emitter));
            } catch (Throwable t) {
                // Exceptions thrown while building the write reach onError through the emitter.
                e.q.a.a.e0(t);
                emitter.a(t);
            }
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable t) {
            throw e.c.a.a.a.u(t, "subscribeActual failed", t);
        }
        Intrinsics.d(observer, "postRepository.removeCom\u2026          }\n            )");
        // Stored in the view model's disposables, which ties it to the view model rather than to
        // the dialog.
        viewModel.disposables.c(observer);
        return Unit.a;
    }

    public RemoveCommentAction(CommentLongClickListener.CommentOptionsClickHandler commentOptionsClickHandler) {
        super(1);
        this.handler = commentOptionsClickHandler;
    }
}
