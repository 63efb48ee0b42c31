/*
 * Enumerates fifteen status results: Success, then error kinds through to Failure.
 */
package app.di;

public enum StatusCode {
    Success,
    InternalError,
    NotFound,
    NotSupported,
    InvalidParam,
    InvalidState,
    InvalidLength,
    InvalidFlags,
    InvalidData,
    InvalidDataSize,
    Timeout,
    Forbidden,
    Busy,
    StorageFull,
    Failure;

    StatusCode() {
    }
}
