/*
 * Connects the session's streams to the view when start runs and registers each subscription with
 * the controller. Results and details are followed for as long as the subscription lasts, and
 * consumers bound to this presenter handle them. Hardware family, labels and updates are each read
 * once: the first value that qualifies goes to the view and that subscription ends. Because
 * firstOrError is used, a stream that completes without a qualifying value signals
 * NoSuchElementException instead of delivering one.
 */
package app.core;

import app.di.DeviceController;
import app.di.RxOperators;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

public final class HomePresenter extends DisposableController {

    public final DeviceController view;
    public final DataSource2 session;
    public final SessionController navigator;

    public HomePresenter(DeviceController view, DataSource2 session, SessionController navigator) {
        super();
        this.view = view;
        this.session = session;
        this.navigator = navigator;
    }

    @Override
    public void start() {
        super.start();

        addDisposable(RxOperators.unwrapPresent(session.observeResults()).subscribe(new EventConsumer(this, 9)));

        // Only the first event with a known hardware family reaches the view, and the
        // subscription then ends.
        Single single = session.observeEvents().filter(family -> family != app.di.HardwareFamily.UNKNOWN).firstOrError();
        DeviceController view = this.view;
        Disposable e = single.subscribe(new CallbackDispatcher(view, 10));
        addDisposable(e);

        // Only present labels count, and only the first is delivered, so later label changes never
        // reach the view from here.
        Single single1 = RxOperators.unwrapPresent(session.observeLabels()).firstOrError();
        DeviceController view1 = this.view;
        Disposable e1 = single1.subscribe(new KeypadInfoConsumer(view1, 1));
        addDisposable(e1);

        // Updates are not filtered: the very first emission is delivered, whatever it contains.
        Single single2 = session.observeUpdates().firstOrError();
        DeviceController view2 = this.view;
        Disposable e2 = single2.subscribe(new DispatchConsumer5(view2, 11));
        addDisposable(e2);

        Disposable e3 = RxOperators.unwrapPresent(session.observeDetails()).subscribe(new DispatchConsumer(this, 8));
        addDisposable(e3);
    }
}
