/*
 * A one-argument function object with two shared instances: FIRST uses mode 0 and SECOND uses mode
 * 1. Both invoke the same way, passing the String-cast argument to Intrinsics.e with the label
 * "it" and returning Unit.INSTANCE.
 */
package listeners;

import y.Unit;

import y.j.a.Function1;
import y.j.b.Intrinsics;
import y.j.b.Lambda;

public final class EmptyStringHandler extends Lambda implements Function1<String, Unit> {

    public final static EmptyStringHandler FIRST;
    public final static EmptyStringHandler SECOND;
    public final int mode;
    static {
        FIRST = new EmptyStringHandler(0);
        SECOND = new EmptyStringHandler(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        // Modes 0 and 1 run identical steps, and any other mode throws a NullPointerException.
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            Intrinsics.e((Object) (String) o, "it");
            return Unit.INSTANCE;
        }
        else {
            Intrinsics.e((Object) (String)o, "it");
            return Unit.INSTANCE;
        }
    }
    public EmptyStringHandler(final int mode) {
        super(1);
        this.mode = mode;
    }

}
