/*
 * Maps the incoming string to an upload started through the proxy's options. The upload sends the
 * stored file with the current connection MTU, the overwrite flag, a fixed true option and the
 * stored callback.
 */
package app.core;

import app.di.BleDeviceProxy;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FileUploadFunction implements Function {
    public final BleDeviceProxy bleClient;
    public final File file;
    public final boolean overwrite;
    public final Function1 callback;

    public FileUploadFunction(BleDeviceProxy bleClient, File file, boolean overwrite, Function1 callback) {
        this.bleClient = bleClient;
        this.file = file;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object object) {
        BleDeviceProxy proxy = this.bleClient;
        File file = this.file;
        boolean overwrite = this.overwrite;
        Function1 callback = this.callback;
        // getMtu is read each time apply runs, so an upload uses the MTU in force when it starts.
        return proxy.options.startUpload(((String)object), file, proxy.callbacks.getMtu(), overwrite, true, callback);
    }
}
