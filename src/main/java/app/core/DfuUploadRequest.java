/*
 * Carries the inputs of a DFU upload: the zip file, whether to wait for a disconnect, and a
 * callback that receives progress as a Float.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DfuUploadRequest {
    public final java.io.File zipFile;

    public final boolean waitForDisconnect;

    public final Function1<Float, Unit> progressCallback;

    @Override
    public String toString() {
        // Only the file name is printed and the callback is left out, for example
        // UploadDfuRequest(zipFile=pkg.zip, waitForDisconnect=true).
        StringBuilder sb = new StringBuilder("UploadDfuRequest(zipFile=");
        sb.append(this.zipFile.getName());
        sb.append(", waitForDisconnect=");
        return sb.append(this.waitForDisconnect).append(')').toString();
    }

    public DfuUploadRequest(java.io.File zipFile, boolean waitForDisconnect, Function1<? super Float, Unit> progressCallback) {
        this.zipFile = zipFile;
        this.waitForDisconnect = waitForDisconnect;
        this.progressCallback = (Function1<Float, Unit>) progressCallback;
    }
}
