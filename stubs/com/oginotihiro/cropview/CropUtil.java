// Stand-in for oginotihiro CropView's CropUtil: closes a stream, ignoring errors.
package com.oginotihiro.cropview;

import java.io.Closeable;

public class CropUtil {
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            // ignore
        }
    }
}
