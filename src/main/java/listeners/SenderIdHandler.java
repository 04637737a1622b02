/*
 * A one-argument callback that takes a sender id and opens that sender's profile page through
 * GlobalChatFragment.openProfilePage. It uses the fragment held by the owner, which must be a
 * SenderHolder or the cast fails.
 */
package listeners;

import app.chat.send.GlobalChatFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SenderIdHandler extends Lambda<Unit> implements Function1<String, Unit> {

    public final Object owner;
    public final int arity;
    @Override
    public final Unit invoke(final String senderId) {
        final int arity = this.arity;
        // Both arity values run the same steps, and any other value throws a NullPointerException.
        // The Lambda arity passed to super is always 1.
        if (arity != 0) {
            if (arity != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter((Object)senderId, "senderId");
            GlobalChatFragment.openProfilePage(((SenderHolder)this.owner).fragment, senderId);
            return Unit.INSTANCE;
        }
        else {
            Intrinsics.checkNotNullParameter((Object)senderId, "senderId");
            GlobalChatFragment.openProfilePage(((SenderHolder)this.owner).fragment, senderId);
            return Unit.INSTANCE;
        }
    }

    public SenderIdHandler(final int arity, final Object targets) {
        super(1);
        this.arity = arity;
        this.owner = targets;
    }
}
