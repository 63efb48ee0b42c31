/*
 * Maps a URL string to the result of startUpload on the proxy's options. It writes to the stored
 * file, using the proxy's current MTU, the overwrite flag and the progress callback.
 */
package app.core;

import app.di.BleDeviceProxy;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;

public final class FileDownloadMapper implements Function {
  public final BleDeviceProxy downloader;
  public final kotlin.jvm.functions.Function1 onProgress;
  public final boolean overwrite;
  public final File target;

  public FileDownloadMapper(BleDeviceProxy bleDeviceProxy, File file, boolean z, kotlin.jvm.functions.Function1 function1) {
    this.downloader = bleDeviceProxy;
    this.target = file;
    this.overwrite = z;
    this.onProgress = function1;
  }

  @Override
  public final Object apply(Object obj) {
    BleDeviceProxy bleDeviceProxy = this.downloader;
    File file = this.target;
    boolean z = this.overwrite;
    kotlin.jvm.functions.Function1 function1 = this.onProgress;
    String url = (String) obj;
    // getMtu() is read on each apply, so each URL uses the MTU current at that moment; the fifth
    // argument is always false.
    return bleDeviceProxy.options.startUpload(url, file, bleDeviceProxy.callbacks.getMtu(), z, false, function1);
  }
}
