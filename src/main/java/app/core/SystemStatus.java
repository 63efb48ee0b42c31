/*
 * An immutable snapshot of device status made of six boolean flags and two object fields. equals,
 * hashCode and toString cover all eight fields, so two snapshots with equal values compare equal
 * and hash the same, which makes them usable as map keys or for filtering out repeats.
 */
package app.core;

import app.di.DeviceType;
import app.di.LedColor;

public final class SystemStatus {

    public final boolean isOwned;

    public final DeviceType boltState;

    public final LedColor batteryLevel;

    public final boolean isSessionOpen;

    public final boolean telemetryLogsReady;

    public final boolean isTimeStale;

    public final boolean isConnected;

    public final boolean isHomeKitPaired;

    /**
     * No null checks are made. A null boltState or batteryLevel makes hashCode throw
     * NullPointerException.
     */
    public SystemStatus(final boolean isOwned, final DeviceType boltState, final LedColor batteryLevel, final boolean isSessionOpen, final boolean telemetryLogsReady, final boolean isTimeStale, final boolean isConnected, final boolean isHomeKitPaired) {
        super();
        this.isOwned = isOwned;
        this.boltState = boltState;
        this.batteryLevel = batteryLevel;
        this.isSessionOpen = isSessionOpen;
        this.telemetryLogsReady = telemetryLogsReady;
        this.isTimeStale = isTimeStale;
        this.isConnected = isConnected;
        this.isHomeKitPaired = isHomeKitPaired;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemStatus)) {
            return false;
        }
        SystemStatus systemStatus = (SystemStatus) other;
        if (this.isOwned != systemStatus.isOwned) {
            return false;
        }
        // The object fields are compared by reference. That matches value equality only for enum
        // constants or other values that have a single instance.
        if (this.boltState != systemStatus.boltState) {
            return false;
        }
        if (this.batteryLevel != systemStatus.batteryLevel) {
            return false;
        }
        if (this.isSessionOpen != systemStatus.isSessionOpen) {
            return false;
        }
        if (this.telemetryLogsReady != systemStatus.telemetryLogsReady) {
            return false;
        }
        if (this.isTimeStale != systemStatus.isTimeStale) {
            return false;
        }
        if (this.isConnected != systemStatus.isConnected) {
            return false;
        }
        return this.isHomeKitPaired == systemStatus.isHomeKitPaired;
    }

    @Override
    public int hashCode() {
        // The hash starts from isOwned as 1 or 0 and folds in each field with a multiplier of 31.
        // For example, isOwned true with every other term 0 gives 31^7 = 27512614111, which wraps
        // in int arithmetic to 1742810335.
        int result = this.isOwned ? 1 : 0;
        result = result * 31 + this.boltState.hashCode();
        result = result * 31 + this.batteryLevel.hashCode();
        result = result * 31 + (this.isSessionOpen ? 1 : 0);
        result = result * 31 + (this.telemetryLogsReady ? 1 : 0);
        result = result * 31 + (this.isTimeStale ? 1 : 0);
        result = result * 31 + (this.isConnected ? 1 : 0);
        result = result * 31 + (this.isHomeKitPaired ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields appear in constructor order, for example "SystemStatus(isOwned=true,
        // boltState=..., ..., isHomeKitPaired=false)".
        StringBuilder sb = new StringBuilder();
        sb.append("SystemStatus(");
        sb.append("isOwned=");
        sb.append(this.isOwned);
        sb.append(", ");
        sb.append("boltState=");
        sb.append(this.boltState);
        sb.append(", ");
        sb.append("batteryLevel=");
        sb.append(this.batteryLevel);
        sb.append(", ");
        sb.append("isSessionOpen=");
        sb.append(this.isSessionOpen);
        sb.append(", ");
        sb.append("telemetryLogsReady=");
        sb.append(this.telemetryLogsReady);
        sb.append(", ");
        sb.append("isTimeStale=");
        sb.append(this.isTimeStale);
        sb.append(", ");
        sb.append("isConnected=");
        sb.append(this.isConnected);
        sb.append(", ");
        sb.append("isHomeKitPaired=");
        sb.append(this.isHomeKitPaired);
        sb.append(')');
        return sb.toString();
    }
}
