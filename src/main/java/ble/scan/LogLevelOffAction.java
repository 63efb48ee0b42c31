/*
 * Rx Action that assigns LogLevel.OFF to RxCentralLogger's static field a; one shared instance
 * serves every caller.
 */
package ble.scan;

import com.uber.rxcentralble.RxCentralLogger;

public final class LogLevelOffAction implements io.reactivex.functions.Action {
    public static final LogLevelOffAction instance = new LogLevelOffAction();

    @Override
    public void run() {
        RxCentralLogger.a = RxCentralLogger.LogLevel.OFF;
    }
}
