/*
 * Gives the SerialNameEnumSerializer base LockModel's class and LockModel.UNKNOWN; DEFAULT is a
 * shared instance to reuse.
 */
package app.core;

import app.di.LockModel;

import kotlin.jvm.internal.Reflection;

public final class UnknownStateProvider extends SerialNameEnumSerializer<LockModel> {
    public static final UnknownStateProvider DEFAULT = new UnknownStateProvider();

    public UnknownStateProvider() {
        super(Reflection.getOrCreateKotlinClass(LockModel.class), LockModel.UNKNOWN);
    }
}
