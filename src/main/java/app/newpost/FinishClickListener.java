/*
 * Handles a click on its view by asking the NewPost dialog helper for a discard confirmation. The
 * callback passed along calls newPost.finish() only when it is invoked with true, and does nothing
 * otherwise.
 */
package app.newpost;

import android.view.View;

import app.comments.AppDialogManager;

import com.valnetro.nava.xnewpost.NewPost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishClickListener implements View.OnClickListener {
    public final NewPost newPost;

    public FinishClickListener(NewPost newPost) {
        this.newPost = newPost;
    }

    @Override
    public final void onClick(View it) {
        NewPost.getDialogHelper(newPost).showConfirmDiscard(new ExitCallback());
    }

    final class ExitCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        @Override
        public Unit invoke(Boolean o) {
            // Unboxes the argument, so a null Boolean throws NullPointerException before the
            // boolean overload runs.
            return invoke(o.booleanValue());
        }

        public Unit invoke(boolean confirmed) {
            if (confirmed) {
                newPost.finish();
            }
            return Unit.INSTANCE;
        }

        ExitCallback() {
            // Arity 1 matches the single argument of Function1.
            super(1);
        }
    }
}
