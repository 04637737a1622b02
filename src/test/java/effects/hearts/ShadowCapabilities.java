/*
 * Robolectric shadow for Rajawali's Capabilities: the major-version lookup always returns 2 and
 * instance initialization does nothing, so nothing queries a GL context.
 */
package effects.hearts;

import org.rajawali3d.util.Capabilities;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL or GL: the hearts surface sees OpenGL ES 2 with no limits read from the driver. */
@Implements(Capabilities.class)
public class ShadowCapabilities {
    @Implementation
    protected static int getGLESMajorVersion() {
        return 2;
    }

    @Implementation
    protected void initialize() {
    }
}
