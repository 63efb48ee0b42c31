/*
 * Starts an admin key-exchange session when called. It logs the firmware version and requires that
 * the BleRequests holds neither a connection nor a pending key. It then stores a new KeyedProvider
 * built from the ids and byte arrays as that connection. It returns the byte array in the first
 * element of the pair that the device handler gives for the provider.
 */
package app.core;

import app.di.AdminSessionFirmwareCallback;
import app.di.ShortVersion;

import co.evmeto.bixby.BixbyException;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class AdminSessionCallable implements Callable {
    public final ShortVersion context;
    public final BleRequests requests;
    public final UUID firstId;
    public final byte[] firstData;
    public final byte[] secondData;
    public final byte[] thirdData;
    public final UUID secondId;
    public final byte[] fourthData;

    public AdminSessionCallable(ShortVersion context, BleRequests requests, UUID firstId, byte[] firstData, byte[] secondData, byte[] thirdData, UUID secondId, byte[] fourthData) {
        this.context = context;
        this.requests = requests;
        this.firstId = firstId;
        this.firstData = firstData;
        this.secondData = secondData;
        this.thirdData = thirdData;
        this.secondId = secondId;
        this.fourthData = fourthData;
    }

    @Override
    public final Object call() throws BixbyException {
        ShortVersion context = this.context;
        BleRequests requests = this.requests;
        UUID firstId = this.firstId;
        byte[] firstData = this.firstData;
        byte[] secondData = this.secondData;
        byte[] thirdData = this.thirdData;
        UUID secondId = this.secondId;
        byte[] fourthData = this.fourthData;
        // For major 1 and minor 4 this logs "Starting with firmware v1.4".
        Logger2.getLogger("AdminSessionMaker").log(Intrinsics.stringPlus("Starting with firmware v", context.major + "." + context.minor));
        boolean idle = false;
        // Precondition: a call made while a connection is stored or a key is pending throws
        // IllegalStateException with "Check failed.".
        if(requests.connection == null && requests.pendingKey == null) {
            idle = true;
        }
        if(!idle) {
            throw new IllegalStateException("Check failed.".toString());
        }
        AdminKeyExchange handler = requests.device;
        // The callback gets the same ids and arrays as the provider, but in a different argument
        // order.
        AdminSessionFirmwareCallback callback = new AdminSessionFirmwareCallback(context, requests, firstId, secondId, fourthData, secondData, firstData, thirdData);
        Objects.requireNonNull(handler);
        // Storing the provider as the connection makes later calls fail the precondition until
        // connection is null again.
        KeyedProvider provider = requests.connection = new KeyedProvider(firstId, firstData, secondData, thirdData, secondId, fourthData, (kotlin.jvm.functions.Function1) callback);
        return (byte[])requests.device.handleMessage(provider, null).getFirst();
    }
}
