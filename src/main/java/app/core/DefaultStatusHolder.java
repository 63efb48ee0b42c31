/*
 * Gives Weekday2 a serial-name enum serializer, built from its Kotlin class and its UNKNOWN value,
 * with INSTANCE as a shared copy.
 */
package app.core;

import app.di.Weekday2;

public final class DefaultStatusHolder extends SerialNameEnumSerializer<Weekday2> {

    public static final DefaultStatusHolder INSTANCE = new DefaultStatusHolder();

    public DefaultStatusHolder() {
        super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Weekday2.class), Weekday2.UNKNOWN);
    }
}
