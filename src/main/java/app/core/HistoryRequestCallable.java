/*
 * Builds and signs an operation-history request. It turns the requested range into a start
 * sequence id and a count, packs them into a 3-byte little-endian payload, and returns the signed
 * encryption of that payload for the session and request id. Any failure while packing is rethrown
 * as the call's checked exception, with the cause attached.
 */
package app.core;

import app.di.Command;

import co.evmeto.bixby.BixbyException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

public final class HistoryRequestCallable implements Callable {
    public final SecureMessenger historyApi;
    public final EncryptedRequest.DualIdRequest session;
    public final int requestId;
    public final OperationHistoryRequest range;

    public HistoryRequestCallable(SecureMessenger historyApi, EncryptedRequest.DualIdRequest session, int requestId, OperationHistoryRequest request) {
        this.historyApi = historyApi;
        this.session = session;
        this.requestId = requestId;
        this.range = request;
    }

    @Override
    public final Object call() throws BixbyException, InvalidKeyException {
        SecureMessenger secureMessenger = this.historyApi;
        EncryptedRequest.DualIdRequest dualIdRequest = this.session;
        int requestId = this.requestId;
        OperationHistoryRequest range = this.range;
        Command command = Command.OperationHistoryGetLatest;
        Integer afterSequenceId = range.afterSequenceId;
        int sequenceId;
        // A lower bound is used as given. With only an upper bound, the start is computed from it
        // and the count; with neither bound, the start is 0.
        if (afterSequenceId == null) {
            Number beforeSequenceId = range.beforeSequenceId;
            if (beforeSequenceId != null) {
                // Start from the entry just before the upper bound, not below zero.
                sequenceId = beforeSequenceId.intValue() - range.count - 1;
                // For example, an upper bound of 50 with count 10 gives 50 - 10 - 1 = 39, while an
                // upper bound of 5 with count 10 gives -6, which is raised to 0.
                if (sequenceId < 0) {
                    sequenceId = 0;
                }
            } else {
                sequenceId = 0;
            }
        } else {
            sequenceId = afterSequenceId;
        }
        // The cast keeps only the low 16 bits of the id.
        short shortValue = (short) sequenceId;
        // With an upper bound the count sent is fixed at 20; otherwise range.count is cut to one
        // byte.
        byte byteValue = (byte) (range.beforeSequenceId == null ? range.count : 20);
        String str = StringDecoder.decode(-6839973676926L);
        byte[] payloadData;
        try {
            // Layout: bytes 0 and 1 hold the sequence id, little-endian, and byte 2 holds the
            // count.
            ByteBuffer buffers = ByteBuffer.wrap(new byte[3]);
            buffers.order(ByteOrder.LITTLE_ENDIAN);
            buffers.putShort(shortValue);
            buffers.put(byteValue);
            if (buffers.position() != buffers.array().length) {
                throw new IllegalStateException("Byte array wasn't used completely. Buffer size is 3.".toString());
            }
            payloadData = buffers.array();
        } catch (Throwable th) {
            // The message is built from the text decoded above plus the cause, and the cause is
            // also attached.
            throw new BixbyException(SettingsHelper.appendErrorDetails(-6934462957438L, new StringBuilder(), str, -6968822695806L, th, -7028952237950L), th);
        }
        return secureMessenger.encryptSigned(command, dualIdRequest, requestId, payloadData);
    }
}
