/*
 * Owns currentState, a behavior relay that starts EMPTY, and sets up two subscriptions in start.
 * One combines the BLE manager's present operation events with the secondary and primary history
 * streams into a Triple for DispatchConsumer5 kind 7, and the other watches the flag stream. Both
 * disposables are registered with the controller, so they end when it is disposed, and nothing
 * flows until start runs.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.ClientOperationHistory;
import app.di.RxOperators;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Triple;

public final class StreamCombiner extends DisposableController {
        public final DeviceBoltViewModel environment;
        public final Observable<OptionalValue<ClientOperationHistory>> primaryStates;
        public final Observable<OptionalValue<ClientOperationHistory>> secondaryStates;
        public final BehaviorRelay<OptionalValue<ClientOperationHistory>> currentState;

        public StreamCombiner(DeviceBoltViewModel environment, Observable<OptionalValue<ClientOperationHistory>> primaryStates, Observable<OptionalValue<ClientOperationHistory>> secondaryStates) {
            this.environment = environment;
            this.primaryStates = primaryStates;
            this.secondaryStates = secondaryStates;
            OptionalValue companion = OptionalValue.EMPTY;
            // New subscribers get EMPTY until a state is accepted.
            this.currentState = BehaviorRelay.createDefault(OptionalValue.EMPTY);
        }

        @Override
        public void start() {
            super.start();

            // combineLatest emits only after all three sources have emitted once, and then on any
            // change. The argument order (operation events, secondary, primary) fixes the Triple's
            // element order.
            addDisposable(
                    Observable.combineLatest(RxOperators.unwrapPresent(this.environment.bleManager.getOperationEvents()), this.secondaryStates, this.primaryStates, Triple::new)
                            .subscribe(new DispatchConsumer5(this, 7))
            );
            // Only a FALSE time-stale flag (the stream FunctionDispatch 4 reads as `updates`) reaches
            // the consumer, which empties currentState (SwitchConsumer 7).
            addDisposable(this.environment.bleManager.getFlagNObs().filter(o -> Boolean.FALSE.equals(((OptionalValue) o).value)).subscribe(new SwitchConsumer(this, 7)));
        }
    }
