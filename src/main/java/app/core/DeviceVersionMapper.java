package app.core;

import app.di.ClientFirmwareInfo;
import app.di.TargetVersionInfo;
import app.di.Version;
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
      // An absent current version always maps to empty.
      if (state.present) {
         Object value = state.value;
         Intrinsics.checkNotNull(value);
         ClientFirmwareInfo currentVer = (ClientFirmwareInfo) value;
         Logger2.tag("DeviceProxyStates").log(Intrinsics.stringPlus(" keypad  current version ", currentVer.version));
         TargetVersionInfo threshold = this.versionThreshold;
         // The threshold is emitted only when compare ranks it above the current version.
         // Otherwise the result is empty, so an equal version yields nothing.
         result = OptionalValue.ofNullable(
                 compare(threshold.version, currentVer.version) > 0 ? threshold : null);
      } else {
         result = OptionalValue.EMPTY;
      }
      return result;
   }

   /** Orders versions by major, minor, patch, then build. */
   private static int compare(Version a, Version b) {
      if (a.major != b.major) return Integer.compare(a.major, b.major);
      if (a.minor != b.minor) return Integer.compare(a.minor, b.minor);
      if (a.patch != b.patch) return Integer.compare(a.patch, b.patch);
      return Integer.compare(a.build, b.build);
   }
}
