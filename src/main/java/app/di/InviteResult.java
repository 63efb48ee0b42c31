package app.di;

import co.evmeto.network.server.data.Invite;

@SuppressWarnings("WeakerAccess")
public final class InviteResult {
    public enum ErrorType {ERROR_UNEXPECTED,}

    /**
     * The invite argument is never stored, whatever the mask.
     */
    public final ErrorType errorType;

    // Bit 2 of defaults leaves the error type at null; the invite is not kept.
    public InviteResult(
            Invite invite,
            ErrorType errorType,
            int defaults) {
        this.errorType = (defaults & 2) != 0 ? null : errorType;
    }

    /**
     * Mask 3 leaves errorType null.
     */
    public InviteResult() {
        this(
                null,
                null,
                3
        );
    }
}
