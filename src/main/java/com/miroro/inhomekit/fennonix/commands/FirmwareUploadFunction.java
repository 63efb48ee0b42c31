/*
 * Maps connection states and pairs to next values by kind. Kinds 0 and 1 use a BleDriver target
 * with FirmwareUploadTask helpers. Other kinds use an UploadFirmwareChunk command with
 * DirectFirmwareUploadTask.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.ConnectionState;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class FirmwareUploadFunction implements Function {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return FirmwareUploadTask.onConnectionState((BleDriver) this.target, (ConnectionState) obj);
            case 1:
                return FirmwareUploadTask.handlePair((BleDriver) this.target, (Pair) obj);
            // Every kind of 2 or more, or below 0, reads target as an UploadFirmwareChunk command
            // and the input as a ConnectionState.
            default:
                return DirectFirmwareUploadTask.uploadChunk(
                        (DirectFirmwareUploadTask.Command.UploadFirmwareChunk) this.target, (ConnectionState) obj);
        }
    }

    public FirmwareUploadFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
