/*
 * Holds service entries keyed by string. Each entry carries a name, a UUID, two byte arrays, an
 * int of flags and firmware properties, all stored exactly as passed to the constructor.
 */
package app.core;

import app.di.FirmwareInfo2;

import java.util.Map;
import java.util.UUID;

public final class ServiceRegistry {
    public final Map<String, ServiceEntry> entries;

    public ServiceRegistry(Map<String, ServiceEntry> entries) {
        this.entries = entries;
    }

    public static final class ServiceEntry {
        public final String name;
        public final UUID uuid;
        public final byte[] data;
        public final byte[] extra;
        public final int flags;
        public final FirmwareInfo2 properties;

        public ServiceEntry(String name, UUID uuid, byte[] data, byte[] extra, int flags, FirmwareInfo2 properties) {
            this.name = name;
            this.uuid = uuid;
            this.data = data;
            this.extra = extra;
            this.flags = flags;
            this.properties = properties;
        }
    }
}
