/*
 * Provides one Rx Function whose behavior depends on mode, with the three object fields reread as
 * different types per mode. Mode 0 turns a BLE-configure response into the Single that starts a
 * firmware update. Any other mode logs a failed device event with the session's short version and
 * hands the error to a Kotlin callback, returning whatever that callback returns.
 */
package app.core;

import app.di.ConfigureBleForDfuResponse;
import app.di.DeviceController;
import app.di.FirmwareSession;
import app.di.ShortVersion;
import app.di.StartDfuRequest;
import app.di.StartDfuResponse;

import logging.Logger2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class BleOperationFunction implements Function {

    public final Object context;
    public final Object device;

    public final Object handler;

    public final int mode;


    public BleOperationFunction(Object context, Object device, Object handler, int mode) {
        this.mode = mode;
        this.context = context;
        this.device = device;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object obj) {
        Single single;
        Object apply;
        // Only 0 is checked; every other mode value falls into the error-logging branch.
        switch (this.mode) {
            case 0:
                
                DeviceController connectionStateHolder = (DeviceController) this.context;
                StartDfuRequest startDfuRequest = (StartDfuRequest) this.device;
                ShortVersion targetVersion = (ShortVersion) this.handler;

                ConfigureBleForDfuResponse configureBleForDfuResponse = (ConfigureBleForDfuResponse) obj;
                // A null error type counts as success. A failure does not error the stream: it
                // yields a StartDfuResponse carrying ERROR_FAILED_TO_CONFIGURE_BLE, so downstream
                // always receives a value.
                boolean success = configureBleForDfuResponse.errorType == null;

                if (success) {
                    single = connectionStateHolder.gateway.startDfu(startDfuRequest, targetVersion);
                } else {
                    single = Single.just(new StartDfuResponse(null, StartDfuResponse.StartDfuError.ERROR_FAILED_TO_CONFIGURE_BLE, 1));
                }
                return single;
            default:
                
                String event = (String) this.context;
                FirmwareSession currentSession = (FirmwareSession) this.device;
                kotlin.jvm.functions.Function2 handler = (kotlin.jvm.functions.Function2) this.handler;

                Throwable throwable = (Throwable) obj;
                Logger2.Logger3 logger = Logger2.tag("deviceComms");
                StringBuilder sb = new StringBuilder();
                sb.append(event);
                sb.append(" (");
                // The version prints as major.minor; for example, major 2 and minor 5 give
                // "connect (2.5) failed with IOException: timeout". A missing session or version
                // prints "null" in the parentheses.
                app.di.ShortVersion context2 = currentSession != null ? currentSession.getShortVersion() : null;
                sb.append(context2 != null ? (Object) (context2.major + "." + context2.minor) : (Object) null);
                sb.append(") failed with ");
                sb.append(throwable.getClass().getSimpleName());
                sb.append(": ");
                sb.append(throwable.getMessage());
                logger.log(sb.toString());

                // The handler gets the same possibly-null version that was logged.
                apply = handler.invoke(throwable, context2);
                return apply;
        }
    }
}
