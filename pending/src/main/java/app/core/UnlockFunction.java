/*
 * Mapping step that decides, from an operation status and a count, whether to run an unlock. Only
 * the TRIGGERED status starts a bolt operation on the session's queue, with an UNLOCK command and
 * the APPROACH_TO_UNLOCK source. Every other status passes straight through as a ready Single. In
 * both cases a ResultConsumer, built from the fields fixed at construction, sees the successful
 * result.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DeviceSession;
import app.di.HardwareFamily;
import app.di.LockSource;
import app.di.LockCommand;
import app.di.OperationStatus;
import app.di.FirmwareInfo2;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class UnlockFunction implements Function {
   public final DeviceSession controller;
   public final HardwareFamily mode;
   public final FirmwareInfo2 target;
   public final long timestamp;

   public UnlockFunction(DeviceSession controller, long timestamp, HardwareFamily mode, FirmwareInfo2 target) {
      this.controller = controller;
      this.timestamp = timestamp;
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object apply(Object o) {
      DeviceSession controller = this.controller;
      long timestamp = this.timestamp;
      HardwareFamily mode = this.mode;
      FirmwareInfo2 target = this.target;
      // The input must be a Pair whose first item is an OperationStatus and whose second is an
      // Integer; the count is only passed on to ResultConsumer.
      Pair pair = (Pair)o;
      OperationStatus status = (OperationStatus)pair.getFirst();
      Integer count = (Integer)pair.getSecond();
      Single single;
      // The status switch has one case: TRIGGERED.
      switch(status == OperationStatus.TRIGGERED ? 1 : 0) {
      case 1: {
         // The relay fires as soon as apply runs, before the Single built below is subscribed, so
         // listeners are told even if that Single is never run.
         controller.responseRelay.accept(Unit.INSTANCE);
         DeviceBoltViewModel boltController = controller.operationQueue;
         LockCommand state = LockCommand.UNLOCK;
         LockSource source = LockSource.APPROACH_TO_UNLOCK;
         single = boltController.startBoltOperation(new BoltOperationRequest(state, source)).map(ResponseMapper.toTriggerState);
         break;
      }
      default:
         single = Single.just(status);
         break;
      }

      // ResultConsumer is always given the original status, not the mapped trigger state, and it
      // runs on either branch once the chosen Single succeeds.
      return single.doOnSuccess(new ResultConsumer(controller, status, timestamp, mode, target, count));
   }
}
