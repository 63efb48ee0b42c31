package app.core;

import app.di.AdminQueueResultsMapper;
import app.di.DeviceState;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import java.util.Map;

public final class DeviceStateTracker extends DisposableController {
   public final AdminQueueHolder client;
   public final BehaviorRelay<Map<String, DeviceState>> deviceStates;
   public final ConnectableObservable<Map<String, DeviceState>> connectableStates;

   public DeviceStateTracker(AdminQueueHolder client, Scheduler scheduler) {
      this.client = client;
      // The relay holds a value from the start, so new subscribers always get a current map.
      this.deviceStates = BehaviorRelay.createDefault(kotlin.collections.b_2.F0());
      this.connectableStates = RxOperators.publishOnReplay(this.deviceStates, scheduler);
   }

   @Override
   public void start() {
      super.start();
      // The connection is kept with the other disposables so it ends with the controller's other
      // subscriptions.
      this.addDisposable(this.connectableStates.connect());
      Observable observable = RxOperators.toOptional(this.client.queue.query(AdminQueueResultsMapper.INSTANCE))
              .flatMapObservable(new SelectorMapper(this, 19));
      AdminQueueHolder client = this.client;
      this.addDisposable(observable.subscribe(new SwitchConsumer(client, 13)));
   }
}
