/*
 * Consumer bound to one InstallBoxTask for the firmware path. Kind 0 passes a Boolean to
 * onUpdateFlag, and any other kind passes each FirmwareUpdateStep to onFirmwareUpdateStep.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.FirmwareUpdateStep;

import io.reactivex.rxjava3.functions.Consumer;

public final class InstallBoxFirmwareConsumer implements Consumer {
  public final InstallBoxTask task;

  public InstallBoxFirmwareConsumer(InstallBoxTask task, int kind) {
    this.kind = kind;
    this.task = task;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        InstallBoxTask.onUpdateFlag(task,(Boolean)value);
        return;
      }
      default: {
        // A value of the wrong type throws ClassCastException before the handler runs.
        InstallBoxTask.onFirmwareUpdateStep(task,(FirmwareUpdateStep)value);
        return;
      }
    }
  }
}
