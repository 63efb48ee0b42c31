/*
 * Turns callbacks from Nordic's DFU library into the end of an RxJava Completable and into
 * progress updates. Every callback logs a line tagged BluetoothDfuHelper. onDfuAborted and onError
 * end the emitter with an error, and success comes from onDfuCompleted or onDeviceDisconnecting,
 * depending on completeOnDisconnect. onProgressChanged also passes each percentage to
 * progressCallback as a fraction. The remaining callbacks only log, so the Completable stays open
 * until abort, error or the chosen success callback fires.
 */
package app.core;

import app.di.DfuUploader;

import co.evmeto.bluetooth.BluetoothDfuException;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.concurrent.CancellationException;

import no.nordicsemi.android.dfu.DfuProgressListener;

public final class DfuProgressReporter implements DfuProgressListener {
  public final DfuUploader config;
  public final CompletableEmitter emitter;
  public final String deviceAddress;
  public final kotlin.jvm.functions.Function1<Float, kotlin.Unit> progressCallback;
  /**
   * When true, the Completable finishes on onDfuCompleted; when false, it finishes on
   * onDeviceDisconnecting instead, so only one of those two callbacks can complete it.
   */
  public final boolean completeOnDisconnect;

  public DfuProgressReporter(DfuUploader dfuUploader, String str, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> callback, boolean z, CompletableEmitter completableEmitter) {
    this.config = dfuUploader;
    this.deviceAddress = str;
    this.progressCallback = (kotlin.jvm.functions.Function1<Float, kotlin.Unit>) callback;
    this.completeOnDisconnect = z;
    this.emitter = completableEmitter;
  }

  @Override
  public void onDeviceConnected(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    // Each log line uses the stored deviceAddress and the uploader's deviceName; the address
    // passed in by the callback is not read.
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDeviceConnected");
  }

  @Override
  public void onDeviceConnecting(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDeviceConnecting");
  }

  @Override
  public void onDeviceDisconnected(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDeviceDisconnected");
  }

  @Override
  public void onDeviceDisconnecting(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDeviceDisconnecting");
    // With the flag false, the device disconnecting is taken as the end of the upload, and the
    // emitter completes here.
    if (this.completeOnDisconnect) {
      return;
    }
    this.emitter.onComplete();
  }

  @Override
  public void onDfuAborted(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDfuAborted");
    // tryOnError drops a late abort after the Completable has already ended, rather than reporting
    // it as an undeliverable error.
    this.emitter.tryOnError(new CancellationException("DFU aborted"));
  }

  @Override
  public void onDfuCompleted(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDfuCompleted");
    // Only when completeOnDisconnect is true does a finished DFU complete the emitter; otherwise
    // completion waits for the disconnect.
    if (this.completeOnDisconnect) {
      this.emitter.onComplete();
    }
  }

  @Override
  public void onDfuProcessStarted(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDfuProcessStarted");
  }

  @Override
  public void onDfuProcessStarting(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onDfuProcessStarting");
  }

  @Override
  public void onEnablingDfuMode(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onEnablingDfuMode");
  }

  @Override
  public void onError(String str, int i, int i2, String str2) {
    DfuUploader dfuUploader = this.config;
    String str3 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i(new StringBuilder().append('[').append(dfuUploader.deviceName).append("] ").append(str3).append(": error=").append(i).append(", errorType=").append(i2).append(", message=").append((Object) str2).toString());
    // The exception keeps the library's error number, error type and message unchanged; like the
    // abort path, tryOnError ignores it if the emitter is already done.
    this.emitter.tryOnError(new BluetoothDfuException(i, i2, str2));
  }

  @Override
  public void onFirmwareValidating(String str) {
    DfuUploader dfuUploader = this.config;
    String str2 = this.deviceAddress;
    DfuUploader.Companion companion = DfuUploader.Companion;
    timber.log.Timber.tag("BluetoothDfuHelper").i("[" + dfuUploader.deviceName + "] " + str2 + ": onFirmwareValidating");
  }

  @Override
  public void onProgressChanged(String str, int i, float f, float f2, int i2, int i3) {
    // Below 100 % the log shows the current speed f, at 100 % or more the average speed f2; both
    // are cast to int, so 12.9 kB/s logs as 12.
    if (i < 100) {
      DfuUploader dfuUploader = this.config;
      String str2 = this.deviceAddress;
      DfuUploader.Companion companion = DfuUploader.Companion;
      timber.log.Timber.tag("BluetoothDfuHelper").i(new StringBuilder().append('[').append(dfuUploader.deviceName).append("] ").append(str2).append(": ").append(i).append("% at ").append((int) f).append(" kB/s").toString());
    } else {
      DfuUploader dfuUploader2 = this.config;
      String str3 = this.deviceAddress;
      DfuUploader.Companion companion2 = DfuUploader.Companion;
      timber.log.Timber.tag("BluetoothDfuHelper").i(new StringBuilder().append('[').append(dfuUploader2.deviceName).append("] ").append(str3).append(": ").append(i).append("% at ").append((int) f2).append(" kB/s").toString());
    }
    // Progress goes out as a fraction on every update, including the last: 42 % becomes 0.42f and
    // 100 % becomes 1.0f.
    this.progressCallback.invoke(i / 100.0f);
  }
}
