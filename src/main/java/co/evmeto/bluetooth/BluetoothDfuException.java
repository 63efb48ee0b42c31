/*
 * Builds a readable failure message for a DFU error from a numeric error code and an error-type
 * index. The code is looked up first as a GATT error and then as a connection error, and the type
 * is looked up in the errorTypeNames table.
 */
package co.evmeto.bluetooth;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import no.nordicsemi.android.error.GattError;

public final class BluetoothDfuException extends Exception {

    /**
     * Maps the errorType argument to a name; a type outside 0 to 3 makes the message show null
     * inside the parentheses.
     */
    public final static Map<Integer, String> errorTypeNames = MapsKt.mapOf(
            new Pair<>(0, "ERROR_TYPE_OTHER"),
            new Pair<>(1, "ERROR_TYPE_COMMUNICATION_STATE"),
            new Pair<>(2, "ERROR_TYPE_COMMUNICATION"),
            new Pair<>(3, "ERROR_TYPE_DFU_REMOTE")
    );


    public static final Companion Companion = new Companion();
    public BluetoothDfuException(int error, int errorType, String message) {
        super(buildMessage(error, errorType));
    }

    /**
     * A lookup result containing UNKNOWN counts as no name, and spaces in a found name become
     * underscores. Example: if both lookups give UNKNOWN names for code 9999 with type 2, the
     * message is "DFU failed with 9999 (ERROR_TYPE_COMMUNICATION)".
     */
    private static String buildMessage(int error, int errorType) {
        // try to get a readable name for the error code, skipping "UNKNOWN" names
        String name = GattError.parse(error);
        String human = null;
        if (!name.contains("UNKNOWN")) {
            human = name;
        }
        name = human;
        if (name == null) {
            name = GattError.parseConnectionError(error);
            if (!name.contains("UNKNOWN")) {
                human = name;
            }
            name = human;
        }
        String label = name;
        if (label != null) {
            label = label.replace(' ', '_');
        }
        // fall back to the raw number when no name was found
        String displayError = label == null ? String.valueOf(error) : label;
        String typeName = errorTypeNames.get(errorType);
        return "DFU failed with " + displayError + " (" + typeName + ')';
    }

    public static final class Companion {
    }
}
