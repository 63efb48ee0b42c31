/*
 * Runs one teardown step on a target chosen by kind. It destroys a process, calls a no-argument
 * function, or disposes the pending device proxies of a command scope; any other kind hands a
 * Sparrow to handleCleanup.
 */
package app.core;

import app.di.BleDeviceProxy;

import com.miroro.inhomekit.Sparrow;

import io.reactivex.rxjava3.functions.Action;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class CleanupAction implements io.reactivex.rxjava3.functions.Action {
  public final int kind;
  public final Object target;

  public CleanupAction(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      default: {
        Sparrow.handleCleanup((Sparrow)this.target);
        return;
      }

      case 0: {
        ((Process)this.target).destroy();
        return;
      }

      case 1: {
        ((kotlin.jvm.functions.Function0)this.target).invoke();
        return;
      }

      case 2: {
        // The values are copied to a list first, so disposing walks a snapshot rather than the
        // live map view.
        final Iterator<BleDeviceProxy> iterator = (Iterator<BleDeviceProxy>)CollectionsKt.toList(((CommandScope)this.target).pending.values()).iterator();
        while (iterator.hasNext()) {
          iterator.next().disposables.dispose();
        }
        return;
      }
    }
  }
}
