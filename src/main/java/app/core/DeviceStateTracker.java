/*
 * Holds the latest Record values, keyed by label, in a BehaviorRelay seeded with an empty map, and
 * publishes them on the given scheduler through a replaying connectable stream. start connects
 * that stream and seeds the relay once from the records the client's queue yields. It then feeds
 * the values of every later map to a SwitchConsumer built on the same client. Both subscriptions
 * are registered with the controller's disposables.
 */
package app.core;

import app.di.AdminQueueResultsMapperKt;
import app.di.MapValuesAccessor;
import app.di.Record;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class DeviceStateTracker extends DisposableController {
   public final AdminQueueHolder client;
   public final BehaviorRelay<Map<String, Record>> deviceStates;
   public final ConnectableObservable<Map<String, Record>> connectableStates;

   public DeviceStateTracker(AdminQueueHolder client, Scheduler scheduler) {
      this.client = client;
      // The empty default keeps getValue non-null, which the merge in start depends on.
      this.deviceStates = BehaviorRelay.createDefault(MapsKt.emptyMap());
      this.connectableStates = RxOperators.publishOnReplay(this.deviceStates, scheduler);
   }

   @Override
   public void start() {
      super.start();
      this.addDisposable(this.connectableStates.connect());
      // The stored results are merged under the relay's own (the relay's win for the same id),
      // then the relay's results are written back to the store as they change.
      Observable<Collection<Record>> observable = RxOperators.toOptional(this.client.queue.map(AdminQueueResultsMapperKt.mapAdminQueueResultsList()))
              .flatMapObservable(stored -> {
                 Collection<Record> records = (Collection<Record>) stored.value;
                 // A missing or empty stored list leaves the relay as it is and goes straight to
                 // watching it.
                 if (records != null && !records.isEmpty()) {
                    Map<String, Record> byId = new LinkedHashMap<>();
                    for (Record record : records) {
                       // Two stored records with the same label collapse into one, with the later
                       // one in iteration order winning.
                       byId.put(record.label, record);
                    }
                    this.deviceStates.accept(MapsKt.plus(byId, this.deviceStates.getValue()));
                 }
                 return this.deviceStates.map(states -> (Collection<Record>) MapValuesAccessor.INSTANCE.invoke(states));
              });
      AdminQueueHolder client = this.client;
      this.addDisposable(observable.subscribe(new SwitchConsumer(client, 13)));
   }
}
