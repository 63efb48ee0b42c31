package app.core;

import java.util.Arrays;

/**
 * The lock command payload encoder under the name AccountUpgradeFunction calls it. The layout is
 * not given by the code: a key is its user's UUID (16 bytes, as the protocol writes ids) and its
 * repeat mode (one byte, by ordinal), all that DeviceKey keeps; its OFFSET, KeyConfig.BASE + 17,
 * is that size.
 */
public final class CoreUtils {
    public static final class Helper {
        public static byte[] encode(DeviceKey key) {
            byte[] id = FrameParsingKt.uuidBytes(key.uuid);
            byte[] payload = Arrays.copyOf(id, id.length + 1);
            payload[id.length] = (byte) key.config.mode.ordinal();
            return payload;
        }
    }
}
