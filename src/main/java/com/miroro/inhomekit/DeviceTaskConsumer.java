/*
 * Routes emissions for one DeviceOperationTask to its static handlers. Kind 0 treats the value as
 * a ReadDeviceState step for onReadDeviceState, and any other kind treats it as an Irrelevant
 * value for onWriteComplete.
 */
package com.miroro.inhomekit;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceTaskConsumer implements Consumer {
  public final DeviceOperationTask task;

  public DeviceTaskConsumer(DeviceOperationTask task, int kind) {
    this.kind = kind;
    this.task = task;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        DeviceOperationTask.onReadDeviceState(task,(DeviceOperationTask.Step.ReadDeviceState)value);
        return;
      }
      default: {
        // A value of another type throws ClassCastException here.
        DeviceOperationTask.onWriteComplete(task,(Irrelevant)value);
        return;
      }
    }
  }
}
