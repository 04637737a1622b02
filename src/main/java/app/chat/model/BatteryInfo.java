/*
 * Immutable value pairing an rxbattery BatteryState with a charging flag, with value-based
 * toString, equals and hashCode.
 */
package app.chat.model;

public final class BatteryInfo {
    public final com.github.pwittchen.rxbattery.library.BatteryState batteryState;
    public final boolean isCharging;

    public final String toString() {
        StringBuilder sb = new StringBuilder("BatteryInfo(batteryState=");
        sb.append(this.batteryState);
        sb.append(", isCharging=");
        sb.append(this.isCharging);
        sb.append(")");
        return sb.toString();
    }

    public final int hashCode() {
        com.github.pwittchen.rxbattery.library.BatteryState state = this.batteryState;
        // Hash is the state's hash times 31, plus 1 when charging; e.g. a state hashing to 5 while
        // charging gives 5*31+1 = 156. The constructor rejects a null state, so the 0 branch is
        // never taken.
        int hashCode = (state != null ? state.hashCode() : 0) * 31;
        boolean charging = this.isCharging;
        if (charging) {
            charging = true;
        }
        return hashCode + (charging ? 1 : 0);
    }

    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be a BatteryInfo
        // with an equal state and the same flag.
        if (this != obj) {
            if (obj instanceof BatteryInfo) {
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.batteryState, batteryInfo.batteryState) && this.isCharging == batteryInfo.isCharging) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public BatteryInfo(com.github.pwittchen.rxbattery.library.BatteryState batteryState, boolean isCharging) {
        // A null state throws here, so batteryState is never null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batteryState, "batteryState");
        this.batteryState = batteryState;
        this.isCharging = isCharging;
    }
}
