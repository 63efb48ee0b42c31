/*
 * RxJava error callback that forwards each Throwable, together with the SingleEmitter given at
 * construction, to one of two static failure handlers: DeviceOperationTask.onReadError for kind 0,
 * CertificateUpload.onUploadError otherwise.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.commands.CertificateUpload;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class CertificateErrorConsumer implements Consumer {
  public final SingleEmitter emitter;

  public CertificateErrorConsumer(SingleEmitter emitter, int kind) {
    this.kind = kind;
    this.emitter = emitter;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        // A value that is not a Throwable throws ClassCastException before any handler runs.
        DeviceOperationTask.onReadError(emitter,(Throwable)value);
        return;
      }
      default: {
        CertificateUpload.onUploadError(emitter,(Throwable)value);
        return;
      }
    }
  }
}
