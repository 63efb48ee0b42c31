package app.core;

import app.di.TargetVersionInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class SourceStateMapper<T, R> implements Function {
  public final HomePresenter source;

  public SourceStateMapper(HomePresenter homePresenter) {
    this.source = homePresenter;
  }

  /**
   * A present target version follows the view's states through DeviceVersionMapper. An absent one
   * emits a single OptionalValue.EMPTY, so downstream still gets a value.
   */
  @Override
  public Object apply(Object obj) {
    Observable observableMap;
    TargetVersionInfo target = (TargetVersionInfo) ((OptionalValue) obj).value;
    if (target != null) {
      timber.log.Timber.tag("DeviceProxyStates").d(" keypad  target version " + target.version);
      observableMap = this.source.view.getFirmwareInfos().map(new DeviceVersionMapper<>(target));
    } else {
      observableMap = null;
    }
    if (observableMap == null) {
      observableMap = Observable.just(OptionalValue.EMPTY);
    }
    return observableMap;
  }
}
