/*
 * Describes the outcome of one operation in one of two forms. The first holds state, result,
 * nonce, sequence id, timestamp and uuid fields. The second holds only an error kind. The
 * Throwable constructor maps an exception message to an error kind and nulls every other field.
 * toString chooses what to print by whether errorType is null.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.UUID;

public final class OperateBoltResponse {

    public final DeviceType boltState;
    public final DeviceBinding result;
    public final Byte nonce;

    public final static class EmptyMarker {
    }

    public final Integer sequenceId;
    public final Date timestamp;

    public final UUID uuid;

    public enum OperateBoltError {
        ERROR_BUFFER_UNDERFLOW,
        ERROR_TIME_OUT,
        ERROR_UNEXPECTED,
    }

    public final OperateBoltError errorType;

    //create response; each bit set in mask leaves the matching argument null
    public OperateBoltResponse(final DeviceType config, final DeviceBinding binding, final Byte nonce, final EmptyMarker pass, final Integer seqId, final Date timestamp, final UUID deviceId, final OperateBoltError error, final int mask) {
        // Bits map as follows: 1 boltState, 2 result, 4 nonce, 0x10 sequenceId, 0x20 timestamp,
        // 0x40 uuid and 0x80 errorType.
        this.boltState = (mask & 1) != 0 ? null : config;
        this.result = (mask & 2) != 0 ? null : binding;
        this.nonce = (mask & 4) != 0 ? null : nonce;
        this.sequenceId = (mask & 0x10) != 0 ? null : seqId;
        this.timestamp = (mask & 0x20) != 0 ? null : timestamp;
        this.uuid = (mask & 0x40) != 0 ? null : deviceId;
        this.errorType = (mask & 0x80) != 0 ? null : error;
    }

    @Override
    public String toString() {
        // A non-null errorType prints only the error. Otherwise the other fields print, with uuid
        // left out.
        return (((this.errorType == null)) ?
            (("OperateBoltResponse(" + "boltState=" + this.boltState + ", result=" + this.result + ", nonce=" + this.nonce + ", sequenceId=" + this.sequenceId + ", timestamp=" + this.timestamp + ')')) :
            (("OperateBoltResponse(" + "errorType=" + this.errorType + ')'))
        );
    }

    //get error type
    private static OperateBoltError classify(final Throwable e, final ShortVersion info) {
        // A null message gives null here, and areEqual(null, true) is false, so such a Throwable
        // falls through to ERROR_UNEXPECTED. Underflow is tested first, so a message naming both
        // exceptions yields ERROR_BUFFER_UNDERFLOW.
        Boolean n1 = (e.getMessage() == null) ? null : e.getMessage().contains("BufferUnderflowException");
        if (Intrinsics.areEqual(n1, true)) {
            return OperateBoltError.ERROR_BUFFER_UNDERFLOW;
        }
        Boolean n2 = (e.getMessage() == null) ? null : e.getMessage().contains("TimeoutException");
        if (Intrinsics.areEqual(n2, true)) {
            return OperateBoltError.ERROR_TIME_OUT;
        }
        return OperateBoltError.ERROR_UNEXPECTED;
    }

    public OperateBoltResponse() {
        // 255 nulls all seven stored fields.
        this(null, null, null, null, null, null, null, null, 255);
    }

    public OperateBoltResponse(Throwable error, ShortVersion info) {
        // 127 is 0x7F, which sets every bit below 0x80. All other fields therefore become null,
        // and only errorType keeps the classified value.
        this(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                classify(error, info),
                127
        );
    }
}
