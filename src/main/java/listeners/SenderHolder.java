/*
 * Abstract Kotlin two-argument function over a GlobalChatMessage and a Boolean that returns Unit,
 * with a public, mutable GlobalChatFragment field that subclasses read when invoked.
 */
package listeners;

import app.chat.model.GlobalChatMessage;
import app.chat.send.GlobalChatFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The global chat's row click handler, which keeps the fragment it opens profiles from.
 */
public abstract class SenderHolder extends Lambda<Unit> implements Function2<GlobalChatMessage, Boolean, Unit> {
    public GlobalChatFragment fragment;

    public SenderHolder(int arity) {
        super(arity);
    }
}
