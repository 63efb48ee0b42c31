package co.evmeto.bluetooth;

import java.util.Map;

import app.pkginfo.ContextUtils;

import kotlin.Pair;
import kotlin.collections.b_2;

import text.StringOps;

import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.RequestUtilKt;

public final class BluetoothRequestException extends Exception {
    /**
     * Fixed names for the negative reason codes; these take priority over the name lookups in
     * resolveReason.
     */
    public static final Map<Integer, String> reasonNames = b_2.H0(
            new Pair<>(-1, "REASON_DEVICE_DISCONNECTED"),
            new Pair<>(-2, "REASON_DEVICE_NOT_SUPPORTED"),
            new Pair<>(-3, "REASON_NULL_ATTRIBUTE"),
            new Pair<>(-4, "REASON_REQUEST_FAILED"),
            new Pair<>(-5, "REASON_TIMEOUT"),
            new Pair<>(-6, "REASON_VALIDATION"),
            new Pair<>(-7, "REASON_CANCELLED"),
            new Pair<>(-100, "REASON_BLUETOOTH_DISABLED")
    );


    public final String reason;

    public static final co.evmeto.bluetooth.BluetoothRequestException.Companion Companion = new Companion();

    private static String describe(Request request, String reason) {
        return "Request " + RequestUtilKt.getTypeName(request) + " failed with " + reason + '.';
    }

    public BluetoothRequestException(Request request, int reason,String error, int errorFlag) {

        super(describe(request, resolveReason(reason, errorFlag)));
        this.reason = resolveReason(reason, errorFlag);
    }

    /**
     * Returns null unless bit 4 of errorFlag is set; the message then ends "failed with null." and
     * the reason field is null.
     */
    private static String resolveReason(int reason, int errorFlag) {
        String resolved = null;

        if ((errorFlag & 4) != 0) {
            // Example: reason -5 maps to REASON_TIMEOUT, giving "Request <type> failed with
            // REASON_TIMEOUT.".
            String mapped = reasonNames.get(reason);
            if (mapped != null) {
                resolved = mapped;
            } else {
                // Try the primary name first, then the fallback name, else the raw number
                String name = ContextUtils.reasonName(reason);
                // Names containing UNKNOWN are treated as missing, so the fallback lookup runs
                // next.
                String finalName = !StringOps.contains(name, "UNKNOWN", false, 2) ? name : null;
                if (finalName == null) {
                    String legacy = ContextUtils.fallbackReasonName(reason);
                    finalName = !StringOps.contains(legacy, "UNKNOWN", false, 2) ? legacy : null;
                }
                if (finalName != null) {
                    finalName = StringOps.replace(finalName, ' ', '_', false, 4);
                }
                // With no usable name, the raw code is kept as text, so 42 becomes "42".
                resolved = finalName != null ? finalName : String.valueOf(reason);
            }
        }
        return resolved;
    }


    public static final class Companion {
    }
}
