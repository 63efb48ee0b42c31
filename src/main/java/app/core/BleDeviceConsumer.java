/*
 * Reacts to a Disposable being handed over, which usually marks the start of a subscription. Kind
 * 0 records the current uptime in the proxy's reconnectTimes; every other kind logs, under the
 * device name, that the maximum MTU is being requested. The Disposable itself is never used.
 */
package app.core;

import android.os.SystemClock;

import app.di.BleDeviceProxy;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger;

public final class BleDeviceConsumer implements Consumer {
   public final int kind;
   public final BleDeviceProxy target;

   public BleDeviceConsumer(BleDeviceProxy target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object o) {
      switch(this.kind) {
      case 0: {
         BleDeviceProxy proxy = this.target;
         Disposable disposable = (Disposable)o;
         // elapsedRealtime counts from boot, deep sleep included, so gaps between recorded times
         // are unaffected by changes to the wall clock.
         proxy.reconnectTimes.accept(SystemClock.elapsedRealtime());
         return;
      }
      default: {
         BleDeviceProxy proxy = this.target;
         Disposable disposable = (Disposable)o;
         Logger.tag("BTDeviceProxy").log("[" + proxy.deviceName + "] Requesting maximum MTU..");
         return;
      }
      }
   }
}
