package app.base.common.alert.state;

/**
 * Holds one global flag, set once the settings screen has saved a change.
 */
public final class AlertState {
    public static final AlertState INSTANCE = new AlertState();
    public static boolean alertFlag;
}
