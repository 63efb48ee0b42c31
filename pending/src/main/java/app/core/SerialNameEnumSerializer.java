package app.core;

import java.lang.annotation.Annotation;

import kinds.ValueKind;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import logging.Log;

import reflect.KDeclaration;

import runtime.Checks;

import serialization.EnumName;

/**
 * Converts enum constants to and from their EnumName annotation text. Reading falls back for
 * unknown text, while writing needs the annotation.
 */
public class SerialNameEnumSerializer<E extends Enum<E>> implements KSerializer {
    public static final Companion Companion;
    public final KDeclaration<E> enumClass;
    public final E fallback;
    public final SerialDescriptor descriptor;

    static {
        Companion = new Companion();
    }

    public SerialNameEnumSerializer(final KDeclaration<E> kDeclaration, final E fallback) {
        this.enumClass = kDeclaration;
        this.fallback = fallback;
        this.descriptor = kotlinx.serialization.descriptors.a_2.a("EnumSerialNameSerializer", ValueKind.Text.INSTANCE);
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        try {
            final String value = decoder.decodeString();
            // Each decode scans every constant with reflection, so the cost grows with the enum's
            // size.
            final Enum[] enumConstants = (Enum[]) ViewFinder.toJavaClass(this.enumClass).getEnumConstants();
            Checks.checkNotNull(enumConstants);
            Object obj = null;
            int i = 0;
            while (i < enumConstants.length) {
                final Enum constant = enumConstants[i];
                final EnumName serialName = constant.getClass().getDeclaredField(constant.name()).getAnnotation(EnumName.class);
                Object name;
                if (serialName == null) {
                    name = null;
                } else {
                    name = serialName.value();
                }
                // The first constant whose annotation equals the text wins. Constants without the
                // annotation never match a decoded string.
                if (Checks.areEqual(name, value)) {
                    obj = constant;
                    break;
                }
                ++i;
            }
            // Unknown text logs a warning and returns fallback instead of throwing. The fallback
            // itself may be null.
            if (obj == null) {
                final String message = StringBuilders.startWith("Unexpected enum ").append((Object) ViewFinder.toJavaClass(this.enumClass).getCanonicalName())
                        .append(" value ").append(value).append('.').toString();
                Log.DEFAULT.warn(message, new Object[0]);
                obj = this.fallback;
            }
            return obj;
        } catch (Throwable thrown) {
            // Reflection exceptions are rethrown unchanged, even though they are not declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object o) {
        try {
            final Enum e = (Enum) o;
            final Annotation annotation = e.getClass().getDeclaredField(e.name()).getAnnotation(EnumName.class);
            // Writing is strict: a constant without the annotation throws, unlike reading, which
            // falls back.
            if (annotation == null) {
                final String message = StringBuilders.startWith("Missing @SerialName on ").append((Object) this.enumClass.getName()).append('.').append(e.name())
                        .toString();
                throw new IllegalStateException(message.toString());
            }
            encoder.encodeString(((EnumName) annotation).value());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion
    {
    }
}
