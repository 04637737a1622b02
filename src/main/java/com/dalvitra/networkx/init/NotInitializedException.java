/*
 * Checked exception with a fixed message asking whether NetworkXCore was initialized in
 * onCreate().
 */
package com.dalvitra.networkx.init;

public final class NotInitializedException extends Exception {
    public NotInitializedException() {
        super("Did you initialized NetworkXCore from onCreate() in your application class?");
    }
}
