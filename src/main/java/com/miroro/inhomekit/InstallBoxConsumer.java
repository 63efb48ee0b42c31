/*
 * Consumer bound to one InstallBoxTask. It passes a Boolean emission to onInstallFlag when kind is
 * 0, and an InHomeCertificate to onCertificate for any other kind.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.crypto.InHomeCertificate;

import io.reactivex.rxjava3.functions.Consumer;

public final class InstallBoxConsumer implements Consumer {
  public final InstallBoxTask task;

  public InstallBoxConsumer(InstallBoxTask task, int kind) {
    this.kind = kind;
    this.task = task;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        // A value of the wrong type throws ClassCastException at the cast.
        InstallBoxTask.onInstallFlag(task,(Boolean)value);
        return;
      }
      default: {
        InstallBoxTask.onCertificate(task,(InHomeCertificate)value);
        return;
      }
    }
  }
}
