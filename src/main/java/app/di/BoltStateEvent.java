/*
 * Immutable value that pairs an optional nonce byte with a ClientOperationEvent and the source it
 * came from. It has field-by-field equality, a matching hashCode and a readable toString.
 */
package app.di;

import app.core.SettingsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BoltStateEvent {
    /**
     * Nullable; hashCode counts null as 0 and equals compares it null-safely.
     */
    public final Byte nonceByte;
    /**
     * Required non-null, like source, because hashCode calls hashCode() on both.
     */
    public final ClientOperationEvent operationEvent;
    public final BoltStateEventSource source;
    public BoltStateEvent(Byte nonceByte, ClientOperationEvent operationEvent, BoltStateEventSource source) {
        this.nonceByte = nonceByte;
        this.operationEvent = operationEvent;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoltStateEvent)) {
            return false;
        } else {
            BoltStateEvent event = (BoltStateEvent)other;
            if (!Intrinsics.areEqual(this.nonceByte, event.nonceByte)) {
                return false;
            } else if (!Intrinsics.areEqual(this.operationEvent, event.operationEvent)) {
                return false;
            } else {
                // Sources are enum constants, so an identity comparison is enough.
                return this.source == event.source;
            }
        }
    }

    @Override
    public int hashCode() {
        Byte nonceByte = this.nonceByte;
        // A 31-multiplier fold. For example, nonce 2 gives 62 before operationEvent and source are
        // folded in.
        int hash = (nonceByte != null ? nonceByte.hashCode() : 0) * 31;
        return (hash + this.operationEvent.hashCode()) * 31 + this.source.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = SettingsHelper.startBuilder("BoltStateEvent(nonceByte=");
        builder.append(this.nonceByte).append(", operationEvent=").append(this.operationEvent).append(", source=").append(this.source).append(')');
        return builder.toString();
    }

    public enum BoltStateEventSource {
        DEVICE_ADVERTISEMENT,
        DEVICE_OPERATION,
        DEVICE_STATUS,
        SERVER
    }
}
