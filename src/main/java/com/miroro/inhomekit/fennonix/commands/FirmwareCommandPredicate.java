/*
 * Filters command and step streams with a check picked by kind. The three shared instances below
 * cover every branch, so callers can reuse them instead of building new ones.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Predicate;

public final class FirmwareCommandPredicate implements Predicate {
    /**
     * Each shared instance holds nothing but its final kind, so it can be reused across streams.
     */
    public static final FirmwareCommandPredicate directFirmwarePredicate = new FirmwareCommandPredicate(0);
    public static final FirmwareCommandPredicate firmwarePredicate = new FirmwareCommandPredicate(1);
    public static final FirmwareCommandPredicate provisioningPredicate = new FirmwareCommandPredicate(2);
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return DirectFirmwareUploadTask.testCommand((DirectFirmwareUploadTask.Command) obj);
            case 1:
                return FirmwareUploadTask.testCommand((FirmwareUploadTask.Command) obj);
            // provisioningPredicate has kind 2 and lands in this default branch, as any other
            // unlisted kind would.
            default:
                return ProvisioningTask.acceptsStep((ProvisioningTask.Step) obj);
        }
    }

    public FirmwareCommandPredicate(int i) {
        this.kind = i;
    }
}
