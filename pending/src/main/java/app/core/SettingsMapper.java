/*
 * Turns an optional TargetVersionInfo into an Observable. When it is present, the result is the
 * presenter view's version infos mapped by a ConnectionStateMapper holding that target. When it is
 * empty, the result is a one-item Observable of OptionalValue.EMPTY, so the caller always receives
 * a stream.
 */
package app.core;

import app.di.TargetVersionInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class SettingsMapper<T, R> implements Function {
    public final HomePresenter viewModel;

    public SettingsMapper(HomePresenter HomePresenter) {
        this.viewModel = HomePresenter;
    }

    @Override
    public Object apply(Object optionalValue) {
        Object obj = ((OptionalValue) optionalValue).value;
        Observable observable;
        if (obj == null) {
            observable = null;
        } else {
            TargetVersionInfo targetVersion = (TargetVersionInfo) obj;
            observable = this.viewModel.view.getVersionInfos().map(new ConnectionStateMapper<>(targetVersion));
        }
        if (observable == null) {
            OptionalValue empty = OptionalValue.EMPTY;
            observable = Observable.just(OptionalValue.EMPTY);
        }
        return observable;
    }
}
