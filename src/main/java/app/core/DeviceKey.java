/*
 * Holds a device key's UUID and key configuration, plus a static OFFSET computed once from
 * KeyConfig.BASE when the class initialises.
 */
package app.core;

import app.di.UserRole;

import java.util.UUID;

public final class DeviceKey {

    public static final DeviceKey NONE = null;
    public static final int OFFSET;

    public final UUID uuid;
    public final KeyConfig config;

    public DeviceKey(UUID uuid, UserRole deviceId, KeyConfig config) {
        this.uuid = uuid;
        this.config = config;
    }

    static {
        int id = KeyConfig.BASE + 17;
        OFFSET = id;
    }
}
