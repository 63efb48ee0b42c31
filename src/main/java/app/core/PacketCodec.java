/*
 * Stateless codec used through the single INSTANCE. The two parse methods delegate to
 * PacketHeaders and wrap any failure in BixbyException. encodeHeader packs a command and a source
 * into two bytes.
 */
package app.core;

import app.di.LockAction;
import app.di.LockSource2;

import co.evmeto.bixby.BixbyException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PacketCodec {
    public static final PacketCodec INSTANCE = new PacketCodec();

    public final PacketHeader2 parseOperationResponseV3(byte[] bytes) {
        try {
            String context = StringDecoder.decode(-8248722950014L);

            try {
                return PacketHeaders.parse(bytes);
            } catch (Throwable e) {
                // The outer catch catches the BixbyException thrown here and rethrows it unchanged
                // through sneakyThrow, so callers see it without a throws clause.
                throw new BixbyException(SettingsHelper.appendErrorDetails(-8356097132414L, new StringBuilder(), context,
                        -8390456870782L, e, -8450586412926L), e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** The V2 lock's operation answer (OperationResponseParser); a failure leaves as BixbyException, as V3's does. */
    public final PairingContext parseOperationResponseV2(byte[] bytes) throws BixbyException {
        try {
            return PacketHeaders.parseV2(bytes);
        } catch (Throwable e) {
            // The message is the prefix plus the cause's message, which reads null when the cause
            // has none.
            throw new BixbyException("V2 operation response: " + e.getMessage(), e);
        }
    }

    public final byte[] encodeHeader(LockAction cmd, LockSource2 source) throws BixbyException {
        String context = StringDecoder.decode(-7832111122302L);

        try {
            ByteBuffer buffer = ByteBuffer.wrap(new byte[2]);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Each enum ordinal becomes one byte: ordinals 3 and 1 give {3, 1}, and an ordinal
            // above 255 would keep only its low byte. Byte order has no effect on single-byte
            // puts.
            buffer.put((byte) cmd.ordinal());
            buffer.put((byte) source.ordinal());
            if (buffer.position() != buffer.array().length) {
                throw new IllegalStateException("Byte array wasn't used completely. Buffer size is 2.");
            }
            return buffer.array();
        } catch (Throwable e) {
            throw new BixbyException(SettingsHelper.appendErrorDetails(-7926600402814L, new StringBuilder(), context,
                    -7960960141182L, e, -8021089683326L), e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type and the cast is erased, so the
        // original throwable leaves as it is; the return type lets callers write throw.
        throw (T) thrown;
    }
}
