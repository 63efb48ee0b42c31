package app.di;

import app.core.AppHelpers;

public final class FactoryResetResponse {
    public final FactoryResetError error = null;

    @Override
    public String toString() {
        // error is fixed at null, so this always takes the success branch.
        return error == null ? "FactoryResetResponse(success)"
                : AppHelpers.instance("FactoryResetResponse(errorType=").append(error).append(')').toString();
    }

    public enum FactoryResetError {
        ERROR_UNEXPECTED;

        FactoryResetError() {
        }
    }
}
