/*
 * Maps an OptionalValue holding the client's firmware info to an OptionalValue holding the target
 * version info. The result is present only when the target version compares above the current one,
 * and an empty input maps to empty. Each present input logs the current version.
 */
package app.core;

import app.di.ClientFirmwareInfo;
import app.di.TargetVersionInfo;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.rxjava3.functions.Function;

public final class DeviceVersionMapper<T, R> implements Function {
   public final TargetVersionInfo versionThreshold;

   public DeviceVersionMapper(TargetVersionInfo versionThreshold) {
      this.versionThreshold = versionThreshold;
   }

   @Override
   public Object apply(Object o) {
      OptionalValue state = (OptionalValue) o;
      OptionalValue result;
      if (state.present) {
         Object value = state.value;
         Intrinsics.checkNotNull(value);
         ClientFirmwareInfo currentVer = (ClientFirmwareInfo) value;
         Logger2.tag("DeviceProxyStates").log(Intrinsics.stringPlus(" keypad  current version ", currentVer.version));
         TargetVersionInfo threshold = this.versionThreshold;
         // A positive result from compare(target, current) keeps the target; zero or negative
         // gives an empty OptionalValue through ofNullable.
         result = OptionalValue.ofNullable(
                 VersionComparator.compare(threshold.version, currentVer.version) > 0 ? threshold : null);
      } else {
         result = OptionalValue.EMPTY;
      }
      return result;
   }
}
