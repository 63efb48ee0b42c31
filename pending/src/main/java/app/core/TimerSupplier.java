/*
 * Supplies a fresh RxJava stream each time get is called, with the branch chosen by kind. Kind 0
 * merges a clock's shared state with a timer aligned to the minute, and emits a mapped value once
 * at the start and again only when it changes. The default kind reuses the single-id request held
 * in a FirmwareSession's relay if one is present. Otherwise it takes the next value of the
 * session's counter and maps it into a new request.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.di.FirmwareSession;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class TimerSupplier implements Supplier {
   public final int kind;
   /**
    * Cast to a ClockSource for kind 0 and to a FirmwareSession for any other kind.
    */
   public final Object source;

   public TimerSupplier(DisposableController source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
      case 0: {
         ClockSource clock = (ClockSource) this.source;
         Observable updates = clock.sharedState;
         // Example: when now % 60000 is 45000, the first interval tick comes 15000 ms later, and
         // the following ticks come every 60000 ms. startWithItem emits one value at once, so
         // subscribers need not wait for the first tick.
         long minuteMillis = 60000;
         // First tick lands on the next full minute, then one per minute
         return Observable.merge(updates,
               Observable.interval(minuteMillis - System.currentTimeMillis() % minuteMillis, 60000L, TimeUnit.MILLISECONDS, clock.scheduler))
               .startWithItem(Unit.INSTANCE).map(ResultMapper3.MAPPER_3).distinctUntilChanged();
      }
      default: {
         FirmwareSession session = (FirmwareSession) this.source;
         // The relay is read when get runs. It must hold an OptionalValue, or checkNotNull throws.
         OptionalValue current = (OptionalValue) session.sessionRelay.getValue();
         Intrinsics.checkNotNull(current);
         Pair pair = (Pair) current.value;
         EncryptedRequest request;
         if (pair == null) {
            request = null;
         } else {
            request = (EncryptedRequest) pair.getSecond();
         }

         EncryptedRequest.SingleIdRequest singleIdRequest;
         // A cached DualIdRequest or any other request type is not reused, so a new single-id
         // request is built instead.
         if (request instanceof EncryptedRequest.SingleIdRequest) {
            singleIdRequest = (EncryptedRequest.SingleIdRequest) request;
         } else {
            singleIdRequest = null;
         }

         Single existing;
         if (singleIdRequest != null) {
            existing = Single.just(singleIdRequest);
         } else {
            existing = null;
         }

         Single result;
         if (existing == null) {
            // Each call without a cached request consumes one counter value, even if the resulting
            // Single is never subscribed.
            result = Single.just(session.timeCounter.getAndIncrement());
            result = result.flatMap(new UserDataMapper(session, 1));
         } else {
            result = existing;
         }

         return result;
      }
      }
   }
}
