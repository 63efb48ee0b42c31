/*
 * Consumes a byte array and clears the session relay of a FirmwareSession when its stored session
 * is old enough. The relay must hold a pair whose second item is an EncryptedRequest, and that
 * request's owner version must be 2.10 or lower. In that case the relay is set to
 * OptionalValue.EMPTY. Both variants apply the same test, the default one logs first whether a
 * session is present, and neither reads the received bytes.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.FirmwareSession;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class StateConsumer2 implements Consumer {
  /**
   * Selects the branch in accept: 0 runs the silent check, any other value the logging one.
   */
  public final int variant;
  public final FirmwareSession viewModel;

  public StateConsumer2(FirmwareSession firmwareSession, int i) {
    this.variant = i;
    this.viewModel = firmwareSession;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.variant) {
      case 0: {
        FirmwareSession session = this.viewModel;
        byte[] response = (byte[]) obj;
        OptionalValue value = session.sessionRelay.getValue();
        // The relay must already hold a value; a null one throws NullPointerException here.
        Intrinsics.checkNotNull(value);
        Pair pair = (Pair) value.value;
        Boolean shouldReset = null;
        if (pair != null) {
          EncryptedRequest request = (EncryptedRequest) pair.getSecond();
          if (request != null) {
            app.di.ShortVersion owner = request.getOwner();
            int kind = owner.major;
            // Compares the major version first, then the minor against 10. For example, 1.x gives
            // -1 and 2.10 gives 0, so both reset, while 2.11 and 3.0 both give 1 and keep the
            // session.
            shouldReset = (kind != 2 ? kind - 2 : owner.minor - 10) > 0 ? false : true;
          }
        }
        // shouldReset stays null when there is no pair or no request, and null is not TRUE, so an
        // empty relay is left as it is.
        if (Intrinsics.areEqual(shouldReset, Boolean.TRUE)) {
          session.sessionRelay.accept(OptionalValue.EMPTY);
        }
        return;
      }
      default: {
        FirmwareSession session = this.viewModel;
        byte[] other = (byte[]) obj;
        timber.log.Timber.tag("deviceComms").d("session is present " + session.sessionRelay.getValue().present);
        OptionalValue value = session.sessionRelay.getValue();
        Intrinsics.checkNotNull(value);
        Pair pair = (Pair) value.value;
        Boolean shouldReset = null;
        if (pair != null) {
          EncryptedRequest request = (EncryptedRequest) pair.getSecond();
          if (request != null) {
            app.di.ShortVersion owner = request.getOwner();
            int kind = owner.major;
            shouldReset = (kind != 2 ? kind - 2 : owner.minor - 10) > 0 ? false : true;
          }
        }
        // Same test and outcome as variant 0; only the log line above differs.
        if (Intrinsics.areEqual(shouldReset, Boolean.TRUE)) {
          session.sessionRelay.accept(OptionalValue.EMPTY);
        }
        return;
      }
    }
  }
}
