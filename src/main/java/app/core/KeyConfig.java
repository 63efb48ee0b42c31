package app.core;

import app.di.RepeatMode;

/**
 * A key's schedule: how it repeats (AccountUpgradeFunction, which names it RepeatSettings, gives
 * the partner's user Always). BASE is what DeviceKey counts its OFFSET from; no caller gives it
 * another value than 0.
 */
public final class KeyConfig {
    public static final int BASE = 0;

    public final RepeatMode mode;

    public KeyConfig(RepeatMode mode) {
        this.mode = mode;
    }
}
