/*
 * A kotlinx.serialization serializer that stores a DoorState as a primitive int called
 * OperationEventType. Decoding uses the int as an index into the enum's constants; an index out of
 * range logs a warning and gives UNKNOWN. Encoding writes ordinals 0 and 1 as themselves and
 * ordinal 2 as -1. Since -1 is out of range, a value written as -1 reads back as UNKNOWN.
 */
package app.core;

import co.evmeto.network.server.data.Account;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import logging.Logger;

public final class OperationEventTypeSerializer implements KSerializer {

    public static final OperationEventTypeSerializer INSTANCE = new OperationEventTypeSerializer();

    public static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("OperationEventType", PrimitiveKind.INT.INSTANCE);

    @Override
    public Object deserialize(final Decoder decoder) {
        int value = decoder.decodeInt();
        // getEnumConstants returns constants in declaration order, so the int n selects ordinal n.
        Account.Location.Device.DoorState[] constants = (Account.Location.Device.DoorState[]) Account.Location.Device.DoorState.class.getEnumConstants();
        Intrinsics.checkNotNull(constants);
        // getOrNull returns null for a negative index or one past the end. With three constants,
        // for example, both -1 and 5 come back null.
        Account.Location.Device.DoorState operationEventType = ArraysKt.getOrNull(constants, value);
        if (operationEventType == null) {
            String str = "Unexpected enum OperationEventType value " + value + ".";
            Object[] objArr = new Object[0];
            // Logs a warning and carries on instead of throwing, so an unrecognized code still
            // decodes.
            Logger.DEFAULT.warn(str, objArr);
            operationEventType = Account.Location.Device.DoorState.UNKNOWN;
        }
        return operationEventType;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(final Encoder encoder, final Object value) {
        Account.Location.Device.DoorState operationEventType = (Account.Location.Device.DoorState) value;
        int ordinal = operationEventType.ordinal();
        int code;
        // The first two constants are written as their ordinal, the third one as -1
        if (ordinal == 0 || ordinal == 1) {
            code = operationEventType.ordinal();
        } else if (ordinal == 2) {
            code = -1;
        } else {
            // Any ordinal above 2 throws, so only the first three constants can be encoded.
            throw new NoWhenBranchMatchedException();
        }
        encoder.encodeInt(code);
    }
}
