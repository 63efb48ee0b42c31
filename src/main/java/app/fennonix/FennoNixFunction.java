/*
 * Supplies two RxJava mapping steps for a FennoNixController, picked by kind. Kind 0 takes a
 * UserProfile, publishes it to the controller's profile relay and starts an installation schedule
 * for the standard device family. Any other kind takes a Pair whose first item is a lock list,
 * publishes the first lock as a delivery event and passes the list on.
 */
package app.fennonix;

import app.schedule.DeviceFamily;

import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.lock.grocery_box.FennoNixController;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import event.DeliveryEvent;

public final class FennoNixFunction implements Function {

  public final FennoNixController controller;

  public final int kind;

  public FennoNixFunction(final FennoNixController controller, int kind) {
    this.kind = kind;
    this.controller = controller;
  }

  @Override
  public final Object apply(final Object o) {
    switch (kind) {
      case 0: {
        final FennoNixController controller = this.controller;
        final UserProfile userProfile = (UserProfile) o;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.userProfileRelay.accept(userProfile);
        final InstallationScheduleDataSource scheduleDataSource = controller.scheduleDataSource;
        final DeviceFamily.StandardFamily instance = DeviceFamily.StandardFamily.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(userProfile, "userProfile");
        // The relay is fed before the schedule request is built, so profile listeners get the
        // profile whatever scheduling does; every optional argument is null.
        return scheduleDataSource.scheduleInstallation(userProfile, null, null, null, null, null, instance, null).toObservable();
      }
      default: {
        final FennoNixController controller2 = this.controller;
        final Pair pair = (Pair) o;
        Intrinsics.checkNotNullParameter(controller2, "this$0");
        final List locks = (List) pair.getFirst();
        Intrinsics.checkNotNullExpressionValue(locks, "locks");
        final Lock lock = (Lock) CollectionsKt.firstOrNull(locks);
        // An empty list publishes nothing but is still returned unchanged.
        if (lock != null) {
          controller2.lockRelay.accept(new DeliveryEvent<>(lock));
        }
        return locks;
      }
    }
  }
}
