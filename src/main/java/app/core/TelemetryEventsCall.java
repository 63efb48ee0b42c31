/*
 * Builds the request for telemetry events. The byte count from the request is encoded into a
 * 4-byte payload. That payload is then encrypted and signed with the TelemetryGetEvents command,
 * the given dual-id request and the index.
 */
package app.core;

import app.di.Command;

import co.evmeto.bixby.BixbyException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

public final class TelemetryEventsCall implements Callable<byte[]> {
    public final SecureMessenger service;
    public final EncryptedRequest.DualIdRequest callback;
    public final int index;
    public final GetTelemetryRequest version;

    @Override
    public final byte[] call() throws BixbyException, InvalidKeyException {
        SecureMessenger service = this.service;
        EncryptedRequest.DualIdRequest callback = this.callback;
        int index = this.index;
        GetTelemetryRequest version = this.version;
        Command command = Command.TelemetryGetEvents;
        int byteCount = version.byteCount;
        String decoded = EncodedStrings.decode(-7303830144894L);
        byte[] payload;
        try {
            // Encodes the count as a 4-byte little-endian integer.
            ByteBuffer buffer = ByteBuffer.wrap(new byte[4]);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // For example, a count of 256 gives the bytes 00 01 00 00, lowest byte first.
            buffer.putInt(byteCount);
            // After putInt the position is 4, equal to the array length, so this check passes
            // whenever putInt does.
            if (buffer.position() != buffer.array().length) {
                throw new IllegalStateException("Byte array wasn't used completely. Buffer size is 4.");
            }
            payload = buffer.array();
        } catch (Throwable e) {
            // Any failure while encoding is wrapped in the checked exception declared by call,
            // with the original kept as its cause.
            throw new BixbyException(SettingsHelper.appendErrorDetails(-7398319425406L, new StringBuilder(), decoded, -7432679163774L, e, -7492808705918L), e);
        }
        return service.encryptSigned(command, callback, index, payload);
    }

    public TelemetryEventsCall(SecureMessenger service, EncryptedRequest.DualIdRequest callback, int index, GetTelemetryRequest version) {
        super();
        this.service = service;
        this.callback = callback;
        this.index = index;
        this.version = version;
    }
}
