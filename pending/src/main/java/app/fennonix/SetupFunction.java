/*
 * Maps a setup item to an observable of box state inside an RxJava chain, with the work chosen by
 * kind. Kind 0 (SYNC_SETUP) takes a DeviceResult.SetUp and syncs its box by BLE id. Every other
 * kind, such as STATE_QUERY, takes a SetupBox and reads its box's state.
 */
package app.fennonix;

import app.core.FunctionDispatch;
import app.core.FennoNixStateMapper;

import com.miroro.inhomekit.fennonix.DeviceResult;
import com.miroro.inhomekit.fennonix.FennoNix;

import io.reactivex.rxjava3.functions.Function;

public final class SetupFunction implements Function {

  public static final SetupFunction SYNC_SETUP = new SetupFunction(0);
  public static final SetupFunction STATE_QUERY = new SetupFunction(1);

  public final int kind;

  public SetupFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(final Object o) {
    switch (kind) {
      case 0: {
        final DeviceResult.SetUp setUp = (DeviceResult.SetUp) o;
        return setUp.getBox().syncState(setUp.getBleID()).map(new FunctionDispatch(setUp, 22));
      }
      default: {
        // Any kind but 0 lands here, so the input must be a SetupBox or the cast fails.
        final SetupBox setupBox = (SetupBox) o;
        final FennoNix box = setupBox.getBox();
        final String bleId = setupBox.getBleId();
        final int index = setupBox.getDeviceId();
        final String name = setupBox.getHomeId();
        // Take the box's current state once and map it together with the setup details
        return box.state(bleId).take(1L).map(new FennoNixStateMapper(box, bleId, index, name));
      }
    }
  }
}
