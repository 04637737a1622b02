package app.chat.model;

public final class BatteryInfo {
    public final e.f.b.a.a.a batteryState;
    public final boolean isCharging;

    public final String toString() {
        StringBuilder sb = e.c.a.a.a.p("BatteryInfo(batteryState=");
        sb.append(this.batteryState);
        sb.append(", isCharging=");
        sb.append(this.isCharging);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The state hash is multiplied by 31, then 1 is added when charging and 0 otherwise. For
     * example, a state hash of 2 while charging gives 63.
     */
    public final int hashCode() {
        e.f.b.a.a.a state = this.batteryState;
        int hashCode = (state != null ? state.hashCode() : 0) * 31;
        boolean charging = this.isCharging;
        if (charging) {
            charging = true;
        }
        return hashCode + (charging ? 1 : 0);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BatteryInfo) {
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                // Equal only when both the state and the charging flag match. This matches
                // hashCode.
                if (y.j.b.e_2.a(this.batteryState, batteryInfo.batteryState) && this.isCharging == batteryInfo.isCharging) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public BatteryInfo(e.f.b.a.a.a batteryState, boolean isCharging) {
        y.j.b.e_2.e(batteryState, "batteryState");
        this.batteryState = batteryState;
        this.isCharging = isCharging;
    }
}
