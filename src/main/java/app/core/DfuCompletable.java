/*
 * Starts one Nordic DFU firmware upload each time the Completable it backs is subscribed to.
 * subscribe builds a DfuServiceInitiator from the device address, the uploader's name, UUIDs and
 * application, and the zip file. It then registers a DfuProgressReporter holding the emitter,
 * progress handler and keepBond flag, and starts the service. subscribe never completes the
 * emitter itself, so the outcome arrives through the reporter, and disposal runs DfuAbortAction
 * with the returned controller.
 */
package app.core;

import android.app.Application;

import app.di.DfuUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public final class DfuCompletable implements CompletableOnSubscribe {
    public final String deviceAddress;
    public final DfuUploader config;
    public final boolean sendPacketReceipts;
    public final File firmwareFile;
    public final int mtu;
    public final Function1<? super Float, Unit> resultHandler;
    public final boolean keepBond;

    @Override // io.reactivex.rxjava3.core.CompletableOnSubscribe
    public final void subscribe(CompletableEmitter completableEmitter) {
        String address = this.deviceAddress;
        DfuUploader uploader = this.config;
        boolean packetReceipts = this.sendPacketReceipts;
        File file = this.firmwareFile;
        int currentMtu = this.mtu;
        Function1<? super Float, Unit> handler = this.resultHandler;
        boolean bond = this.keepBond;
        DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(address).setDeviceName(uploader.deviceName);
        dfuServiceInitiator.setDisableNotification(true);
        dfuServiceInitiator.setForeground(false);
        // With packet receipts on, both the requested MTU here and the current MTU below become
        // 247; otherwise both take the mtu field, so mtu 23 gives 23 for each.
        dfuServiceInitiator.setMtu(packetReceipts ? 247 : currentMtu);
        if (packetReceipts) {
            currentMtu = 247;
        } else if (packetReceipts) {
            throw new NoWhenBranchMatchedException();
        }
        dfuServiceInitiator.setCurrentMtu(currentMtu);
        // Secure DFU uses the uploader's own service, control point and packet UUIDs in place of
        // the library defaults.
        dfuServiceInitiator.setCustomUuidsForSecureDfu(uploader.serviceUuid, uploader.controlPointUuid, uploader.packetUuid);
        dfuServiceInitiator.setZip(file.getPath());
        if (packetReceipts) {
            // A receipts value of 1 asks the target for a receipt notification after every packet.
            dfuServiceInitiator.setPacketsReceiptNotificationsEnabled(true);
            dfuServiceInitiator.setPacketsReceiptNotificationsValue(1);
        }
        // The reporter logs every event with the device's address.
        DfuProgressReporter dfuProgressReporter = new DfuProgressReporter(uploader, address, handler, bond, completableEmitter);
        // The listener is registered before start so events from the start reach the reporter. The
        // catch below removes it again if start throws, and RxJava's create then passes the
        // rethrown exception to the subscriber as an error.
        DfuServiceListenerHelper.registerProgressListener(uploader.application, dfuProgressReporter);
        Application application = uploader.application;
        Objects.requireNonNull(DfuUploader.Companion);
        DfuServiceController start;
        try {
            start = dfuServiceInitiator.start(application, DfuUploader.nextServiceClassProvider.getValue().invoke());
        } catch (RuntimeException e) {
            DfuServiceListenerHelper.unregisterProgressListener(uploader.application, dfuProgressReporter);
            throw e;
        }
        completableEmitter.setDisposable(Disposable.fromAction(new DfuAbortAction(uploader, dfuProgressReporter, start)));
    }

    public DfuCompletable(String deviceAddress, DfuUploader config, boolean sendPacketReceipts, File firmwareFile, int mtu, Function1<? super Float, Unit> resultHandler, boolean keepBond) {
        this.deviceAddress = deviceAddress;
        this.config = config;
        this.sendPacketReceipts = sendPacketReceipts;
        this.firmwareFile = firmwareFile;
        this.mtu = mtu;
        this.resultHandler = resultHandler;
        this.keepBond = keepBond;
    }
}
