/*
 * An RxJava Function whose behaviour in apply is chosen by mode, with the slots arg0 to arg3
 * holding the inputs captured for that mode. Mode 0 calls the three-argument function in arg0 with
 * key, index and the incoming EncryptedRequest, runs the Single it returns as a Completable, then
 * re-emits the same request. Mode 1 turns an incoming BoxState into a Pair of the box and a
 * FennoNixData. Any other mode passes the incoming Pair to InstallBoxTask.provisionDevice; the
 * four-argument constructor always sets mode 2.
 */
package app.core;

import app.di.FirmwareSession;
import app.fennonix.FennoNixData;

import com.miroro.inhome.lock.grocery_box.FennoNixView;
import com.miroro.inhomekit.InstallBoxTask;
import com.miroro.inhomekit.fennonix.BoxState;
import com.miroro.inhomekit.fennonix.FennoNix;
import com.miroro.inhomekit.fennonix.FennoNixInfo;

import kotlin.jvm.functions.Function3;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class BoxStepFunction implements Function {
    public final Object arg0;
    public final Object arg1;
    public final int arg2;
    public final Object arg3;
    public final int mode;

    /**
     * The caller picks the mode, and the objects placed in each slot must match the casts that
     * mode's branch makes, or apply throws ClassCastException.
     */
    public BoxStepFunction(Object arg0, Object arg1, int arg2, Object arg3, int mode) {
        this.mode = mode;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * firstId goes into arg1 and index into arg2, which matches the order the default branch
     * passes them to provisionDevice.
     */
    public BoxStepFunction(InstallBoxTask installBoxTask, int index, String firstId, String secondId) {
        this.mode = 2;
        this.arg0 = installBoxTask;
        this.arg2 = index;
        this.arg1 = firstId;
        this.arg3 = secondId;
    }

    @Override
    public final Object apply(Object obj) {
        switch(this.mode) {
            case 0:
                {
                    Function3 threeArgFunction = (Function3) this.arg0;
                    Object key = this.arg1;
                    int index = this.arg2;
                    FirmwareSession session = (FirmwareSession) this.arg3;
                    EncryptedRequest encryptedRequest = (EncryptedRequest) obj;
                    // The MultiConsumer runs when the Completable is subscribed. andThen emits the
                    // original request only after that Completable completes, so an error from it
                    // replaces the request with that error.
                    return ((Single) threeArgFunction.invoke(key, index, encryptedRequest)).flatMapCompletable(new DispatchFunction2(session, 2))
                            .doOnSubscribe(new MultiConsumer(session, key, 1)).andThen(Single.just(encryptedRequest));
                }
            case 1:
                {
                    FennoNix box = (FennoNix)this.arg0;
                    String bleId = (String)this.arg1;
                    int index = this.arg2;
                    String hubId = (String)this.arg3;
                    BoxState state = (BoxState)(obj);
                    // Each check throws if the captured value is null, before any field of the
                    // state is read.
                    Intrinsics.checkNotNullParameter(box, "$box");
                    Intrinsics.checkNotNullParameter(bleId, "$bleID");
                    Intrinsics.checkNotNullParameter(hubId, "$homeId");
                    FennoNixInfo info = state.getState();
                    String hardwareVersion;
                    // A missing state or hardware version becomes an empty string, so
                    // FennoNixData never receives null here.
                    if (info == null || (hardwareVersion = info.getHardwareVersion()) == null) {
                        hardwareVersion = "";
                    }
                    FennoNixData data = new FennoNixData(hardwareVersion, bleId, index, hubId);
                    return new Pair<>(box, data);
                }
            default:
                // The casts follow the four-argument constructor's layout: arg0 is the task, arg2
                // the index, arg1 the first id and arg3 the second id.
                return InstallBoxTask.provisionDevice((InstallBoxTask)this.arg0, this.arg2, (String)(this.arg1), (String)(this.arg3), (Pair)(obj));
        }
    }
}
