package app.core;

import app.di.DfuRequest;
import app.di.ErrorStateFactory;
import app.di.GetNonceResponse;
import app.di.HexUtilsKt;
import app.di.ProtocolResponse;
import app.di.UploadProgressCallback;

import co.evmeto.network.server.data.AuthorizeCommandForKeypadRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.UUID;

/**
 * The keypad's StartDFU once its nonce is read (KeypadDfuDownloadStep 0): the server authorizes the
 * framed StartDFU packet for that nonce, and DfuUploadAuthorizeStep sends the command it returns
 * and runs the transfer. A failed nonce request (the unexpected ProtocolResponse its error mapper
 * gives) ends with a state holding only that response. The nonce and the packet travel as hex, as
 * the server's answer carries its command.
 */
public final class StartDfuResponseHandler implements Function {
    public final UUID deviceId;
    public final byte[] packet;
    public final DfuRequest uploader;
    public final File appFile;
    public final File bootloaderFile;
    public final File softDeviceFile;
    public final long appSize;
    public final long totalSize;
    public final UploadProgressCallback progressCallback;
    public final long bootloaderSize;
    public final long softDeviceSize;

    public StartDfuResponseHandler(UUID deviceId, byte[] packet, DfuRequest uploader, File appFile, File bootloaderFile, File softDeviceFile,
                                   long appSize, long totalSize, UploadProgressCallback progressCallback, long bootloaderSize, long softDeviceSize) {
        this.deviceId = deviceId;
        this.packet = packet;
        this.uploader = uploader;
        this.appFile = appFile;
        this.bootloaderFile = bootloaderFile;
        this.softDeviceFile = softDeviceFile;
        this.appSize = appSize;
        this.totalSize = totalSize;
        this.progressCallback = progressCallback;
        this.bootloaderSize = bootloaderSize;
        this.softDeviceSize = softDeviceSize;
    }

    @Override
    public Object apply(Object nonce) {
        if (nonce instanceof ProtocolResponse) {
            return Single.just(new DfuRequest.DfuState((ProtocolResponse) nonce, null, null, null, null, null));
        }
        byte[] nonceBytes = ((GetNonceResponse) nonce).getData();
        ProtocolResponse response = new ProtocolResponse(nonceBytes, null, 2);
        RetryingRequest server = uploader.config;
        AuthorizeCommandForKeypadRequest request = new AuthorizeCommandForKeypadRequest(deviceId, HexUtilsKt.toHexString(nonceBytes), HexUtilsKt.toHexString(packet));
        return server.fetchWithTimeoutAndFallback(server.api.authorizeKeypadCommand(request).flatMap((Function) ResultMapper2.authorizeKeypadResult),
                        ErrorStateFactory.INSTANCE, "authorizeKeypadCommand")
                .flatMap(new DfuUploadAuthorizeStep(uploader, response, appFile, bootloaderFile, softDeviceFile, appSize, totalSize, progressCallback,
                        bootloaderSize, softDeviceSize));
    }
}
