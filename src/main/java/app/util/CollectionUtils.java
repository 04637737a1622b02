/*
 * Static helpers shared by the Rx code: error checks and reporting, adding disposables, list
 * copies, an ordered map builder, int comparison and a StringBuilder factory. Each is a thin call
 * into the JDK, RxJava or Kotlin and holds no state.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Pair;

/**
 * The small static helpers that the Rx glue of the app shares (what the compiler had merged into
 * synthetic holders).
 */
public final class CollectionUtils {

    /**
     * Rethrows only errors that RxJava treats as fatal, such as VirtualMachineError; any other
     * Throwable returns normally.
     */
    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    /**
     * Passes the error to RxJava's global error handler.
     */
    public static void reportError(Throwable t) {
        RxJavaPlugins.onError(t);
    }

    public static void addDisposable(CompositeDisposable disposables, Disposable d) {
        disposables.add(d);
    }

    public static void addTo(CompositeDisposable disposables, Disposable d) {
        disposables.add(d);
    }

    /**
     * Both list helpers return a new ArrayList, so later changes to either collection don't reach
     * the other.
     */
    public static <T> ArrayList<T> toList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        // LinkedHashMap keeps pair order; a repeated key keeps its first position but takes the
        // last value, so (a,1),(b,2),(a,3) gives {a=3, b=2}.
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static int compare(int a, int b) {
        // Unlike a - b, this cannot overflow: compare(Integer.MIN_VALUE, 1) is negative, while the
        // subtraction wraps to a positive number.
        return Integer.compare(a, b);
    }

    /** The NullPointerException that Rx's subscribe throws for a failure in subscribeActual. */
    public static NullPointerException wrapFailure(Throwable t, String message, Throwable cause) {
        // Only t is checked for fatality; the returned exception carries message and cause, not t.
        Exceptions.throwIfFatal(t);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }
}
