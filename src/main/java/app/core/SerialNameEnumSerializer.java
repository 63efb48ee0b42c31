/*
 * A kotlinx.serialization serializer that writes an enum as one string and reads it back. Both
 * directions look up each constant's SerialName annotation by reflection on its field and fall
 * back to the constant's name. Unknown text on read is logged as a warning and replaced by the
 * fallback value. Reflection failures are rethrown unchecked.
 */
package app.core;

import java.lang.annotation.Annotation;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import logging.Logger;


/**
 * Converts enum constants to and from their SerialName annotation text, else their own name (a
 * Java enum's constants can't carry the annotation). Reading falls back for unknown text.
 */
public class SerialNameEnumSerializer<E extends Enum<E>> implements KSerializer<E> {
    public static final Companion Companion;
    public final KClass<E> enumClass;
    public final E fallback;
    public final SerialDescriptor descriptor;

    static {
        Companion = new Companion();
    }

    public SerialNameEnumSerializer(final KClass<E> kDeclaration, final E fallback) {
        this.enumClass = kDeclaration;
        this.fallback = fallback;
        // Declared as a primitive string, so formats encode the value as plain text.
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("EnumSerialNameSerializer", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public E deserialize(final Decoder decoder) {
        try {
            final String value = decoder.decodeString();
            // The constants come in declaration order, which decides which one wins on a name
            // clash.
            final Enum[] enumConstants = (Enum[]) JvmClassMappingKt.getJavaClass(this.enumClass).getEnumConstants();
            Intrinsics.checkNotNull(enumConstants);
            Object obj = null;
            int i = 0;
            while (i < enumConstants.length) {
                final Enum constant = enumConstants[i];
                // A field lookup runs for every constant on each read, so the cost grows with the
                // number of constants.
                final SerialName serialName = constant.getDeclaringClass().getDeclaredField(constant.name()).getAnnotation(SerialName.class);
                Object name;
                if (serialName == null) {
                    name = constant.name();
                } else {
                    name = serialName.value();
                }
                // The first constant whose serial name equals the text wins.
                if (Intrinsics.areEqual(name, value)) {
                    obj = constant;
                    break;
                }
                ++i;
            }
            // For example, reading "X" when no constant's serial name is "X" logs a warning and
            // returns the fallback, which may be null.
            if (obj == null) {
                final String message = new StringBuilder("Unexpected enum ").append((Object) JvmClassMappingKt.getJavaClass(this.enumClass).getCanonicalName())
                        .append(" value ").append(value).append('.').toString();
                Logger.DEFAULT.warn(message, new Object[0]);
                obj = this.fallback;
            }
            return (E) obj;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final E o) {
        try {
            final Enum e = (Enum) o;
            final Annotation annotation = e.getDeclaringClass().getDeclaredField(e.name()).getAnnotation(SerialName.class);
            // A constant annotated with SerialName("open") is written as "open"; one without the
            // annotation is written as its name.
            encoder.encodeString(annotation == null ? e.name() : ((SerialName) annotation).value());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets the checked reflection exceptions escape from methods that can't declare them.
        throw (T) thrown;
    }

    public static final class Companion
    {
    }
}
