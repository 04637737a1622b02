/*
 * Serializable result holder, so it can travel as an Intent extra; both fields are final and set
 * once in the constructor.
 */
package com.renvotro.renvotroCamera.internal;

import java.io.Serializable;

/**
 * What a camera screen hands back in the "media" extra of its result: the media action (101 photo) and the
 * path of the file it wrote.
 */
public class MediaResult implements Serializable {
    public final int type;
    public final String filePath;

    public MediaResult(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }
}
