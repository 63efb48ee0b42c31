/*
 * Decodes the device's reply to a bolt-operate command into an OperateBoltResponse. The connection
 * held in the client's time source reads the signing type from the data and takes either the
 * unsigned or the sender-signed path. Each path checks the command, the protocol revision and the
 * status, and the signed path also checks the device UUID. The body is then parsed into a
 * PacketHeader2, whose fields fill the response.
 */
package app.core;

import app.di.BoltResponseParser;
import app.di.Command;
import app.di.OperateBoltResponse;
import app.di.ProtocolRevision;
import app.di.SidewalkDeviceRepository;
import app.di.SignatureType;
import app.di.StatusCode;
import app.di.TransferResult;

import app.support.AppSupport;

import co.evmeto.bixby.BixbyException;

import io.reactivex.rxjava3.functions.Function;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseParser implements Function {
    public final SidewalkDeviceRepository client;
    /**
     * Passed with the data to decodeSenderSigned on the signed path; the unsigned path does not
     * use it.
     */
    public final byte[] payload;
    public final UUID deviceId;
    public final UUID serviceId;

    public ResponseParser(SidewalkDeviceRepository client, byte[] payload, UUID deviceId, UUID serviceId) {
        this.client = client;
        this.payload = payload;
        this.deviceId = deviceId;
        this.serviceId = serviceId;
    }

    @Override
    public final Object apply(Object object) throws BixbyException, TimeoutException {
        TransferResult transferResult = (TransferResult)object;
        PacketHeader2 header;
        StatusCode success = StatusCode.Success;
        ProtocolRevision protocol = ProtocolRevision.V2_0;
        // Any transfer error is reported as a timeout, whatever its kind.
        if(transferResult.errorType != null) {
            throw new TimeoutException("Server operation timed out.");
        }
        ConnectionHolder holder = this.client.getTimeSource();
        byte[] data = transferResult.payload;
        Intrinsics.checkNotNull(data);
        Objects.requireNonNull(holder);
        Command command = Command.BoltControllerOperateV3;
        BoltResponseParser parser = new BoltResponseParser(PacketCodec.INSTANCE);
        // Ordinal 0 takes the unsigned format and ordinal 1 the sender-signed one. Any other
        // ordinal throws IllegalStateException.
        SignatureType signatureType = holder.connection.decodeSigningType(data);
        switch(signatureType.ordinal()) {
            case 0: {
                EncryptedRecord record = holder.connection.decodeUnsigned(data);
                // In the unsigned record, the command, protocol and status are read from the
                // fields keyInfo, payload and nonce. Each mismatch throws IllegalStateException.
                if(record.keyInfo != command) {
                    throw new IllegalStateException("Unexpected command type: " + record.keyInfo);
                }
                if(record.payload != protocol) {
                    throw new IllegalStateException("Unexpected protocol: " + record.payload);
                }
                if(record.nonce != success) {
                    throw new IllegalStateException("Response status: " + record.nonce.name());
                }
                header = (PacketHeader2)parser.invoke(record.cipherBytes);
                break;
            }
            case 1: {
                ParsedResponse response = holder.connection.decodeSenderSigned(data, this.payload);
                if(response.commandType != command) {
                    throw new IllegalStateException("Unexpected command type: " + response.commandType);
                }
                // Only the signed format carries a device UUID. areEqual compares it with
                // deviceId, so two nulls count as equal.
                if(!Intrinsics.areEqual(response.deviceUuid, this.deviceId)) {
                    throw new IllegalStateException("Unexpected device UUID: " + response.deviceUuid);
                }
                if(response.protocol != protocol) {
                    throw new IllegalStateException("Unexpected protocol: " + response.protocol);
                }
                if(response.status != success) {
                    throw new IllegalStateException("Response status: " + response.status.name());
                }
                header = (PacketHeader2)parser.invoke(response.body);
                break;
            }
            default: {
                throw new IllegalStateException(("Unexpected signing type " + signatureType).toString());
            }
        }
        // flags keeps only its low 16 bits, for example -1 becomes 65535. length is read as
        // unsigned seconds since the epoch, for example -1 becomes 4294967295 seconds.
        return new OperateBoltResponse(BoltResponseStatesKt.toBoltState(header.kind), BoltResponseStatesKt.toBoltConfiguration(header.version), header.checksum, app.status.OperationStatusKt.toOperationStatus(header.extra), header.flags & 0xFFFF, new Date(TimeUnit.SECONDS.toMillis(((long)header.length) & 0xFFFFFFFFL)), this.serviceId, null, 0x80);
    }
}
