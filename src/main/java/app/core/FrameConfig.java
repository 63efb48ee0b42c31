/*
 * Immutable value holding one frame's header fields, key type and format, and encrypted bytes. The
 * constructor's argument order differs from the field order: typeCode comes before payload and
 * subtype follows keyFormat. The encrypted array is stored as given, so later changes by the
 * caller show through.
 */
package app.core;

import app.di.BuildChannel;
import app.di.Environment2;

public final class FrameConfig {
    public final byte payload;
    public final byte typeCode;
    public final boolean subtype;
    public final byte version;
    public final short length;
    public final Environment2 keyType;
    public final BuildChannel keyFormat;
    public final byte[] encrypted;

    public FrameConfig(byte typeCode, byte payload, byte version, short length, Environment2 keyType, BuildChannel keyFormat, boolean subtype, byte[] encrypted) {
        this.typeCode = typeCode;
        this.payload = payload;
        this.subtype = subtype;
        this.version = version;
        this.length = length;
        this.keyType = keyType;
        this.keyFormat = keyFormat;
        this.encrypted = encrypted;
    }
}
