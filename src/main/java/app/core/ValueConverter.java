/*
 * Adapts a Kotlin Function1 to an RxJava Function, casting the input and the result to the types
 * that kind selects. Kind 0 maps a profile to a Date, 1 a service entry to a UUID, 2 a Pair to
 * bytes, and 3 or any other kind a Map to a Collection.
 */
package app.core;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import app.di.UserProfile2;

public final class ValueConverter implements Function {

    public final int kind;
    public final Function1 converter;

    public ValueConverter(Function1 converter, int kind) {
        this.kind = kind;
        this.converter = converter;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return (Date) converter.invoke((UserProfile2) input);

            case 1:
                return (UUID) converter.invoke((ServiceRegistry.ServiceEntry) input);

            case 2:
                return (byte[]) converter.invoke((Pair) input);

            case 3:
                return (Collection) converter.invoke((Map) input);

            // Kind 3 and every other kind share this Map-to-Collection cast, so any kind above 3
            // behaves the same as 3.
            default:
                return (Collection) converter.invoke((Map) input);
        }
    }
}
