/*
 * Holds process-wide static mutable fields with no locking. instance is final and always null, so
 * the state is read and written only through the static fields.
 */
package app.media;

import app.chat.model.PostModel;

import java.util.ArrayList;

public final class SharedState {
    public static boolean busy = false;
    public static boolean enabled = true;
    public static final SharedState instance = null;
    public static ArrayList<String> myFollowings = new ArrayList<>();
    public static ArrayList<PostModel> myPosts= new ArrayList<>();
    public static boolean silent = false;
    public  static int counter=0;

    static {
        System.currentTimeMillis();
        System.currentTimeMillis();
        new ArrayList<>();
        new ArrayList<>();
    }
}
