/*
 * Lists the command kinds available in the app, one constant per command.
 */
package app.di;

/**
 * Represents the available command types.
 */
public enum CommandType {
    REGISTER_SIDEWALK,
    GET_RSSI,
    PERFORM_DFU,
    ADMIN_QUEUE,
    SYNC_TIME,
    SET_TIMEZONE,
    INTERACTIVE,
    GET_VERSION_INFO,
    GET_DEVICE_SETTINGS,
    GET_OPERATION_HISTORY,
    GET_TELEMETRY,
    ENABLE_SIDEWALK
}
