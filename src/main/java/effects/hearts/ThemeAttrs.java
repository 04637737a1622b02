/*
 * Holds one public integer array of three constants.
 */
package effects.hearts;

public final class ThemeAttrs {

    public static final int[] ATTRS = {2130968942, 2130969398, 2130969604};
}
