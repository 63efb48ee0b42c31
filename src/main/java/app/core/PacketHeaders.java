package app.core;

import app.di.LockState2;
import app.di.ResultCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The lock's operation answer as PacketCodec reads it (in no file; written from its caller and
 * PacketHeader2): little-endian, as PacketCodec writes its command, fields in constructor order.
 */
public final class PacketHeaders {
    private PacketHeaders() {
    }

    /** Bolt state, result, the session's five values, flags, length, then the checksum. */
    public static PacketHeader2 parse(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        LockState2 kind = LockState2.values()[buffer.get()];
        ResultCode version = ResultCode.values()[buffer.get()];
        SessionParams extra = new SessionParams(buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getShort(), buffer.getInt());
        return new PacketHeader2(kind, version, extra, buffer.getShort(), buffer.getInt(), buffer.get());
    }

    /** The V2 operation answer (PacketCodec.parseOperationResponseV2): the V3 answer's first three fields. */
    public static PairingContext parseV2(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        LockState2 kind = LockState2.values()[buffer.get()];
        ResultCode version = ResultCode.values()[buffer.get()];
        return new PairingContext(kind, version, new SessionParams(buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getShort(), buffer.getInt()));
    }
}
