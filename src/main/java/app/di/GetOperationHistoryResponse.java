/*
 * Holds one page of operation history, with the history frame, a hasMore flag and an optional
 * error type. The defaults mask nulls any of the three. The only logic is toString: when there is
 * no error it prints a short summary of the frame and its first item instead of every item.
 */
package app.di;

import app.core.FrameData;
import app.core.FrameItem;

import kotlin.collections.CollectionsKt;


public final class GetOperationHistoryResponse {
    public enum ErrorType {ERROR_UNEXPECTED, }

    public final ErrorType errorType;
    public final Boolean hasMore;
    public final FrameData history;

    // Each set bit in defaults leaves the matching argument at null.
    public GetOperationHistoryResponse(
            ErrorType errorType,
            Boolean hasMore,
            FrameData history,
            int defaults) {
        this.errorType = (defaults & 1) != 0 ? null : errorType;
        this.hasMore = (defaults & 2) != 0 ? null : hasMore;
        this.history = (defaults & 4) != 0 ? null : history;
    }

    /**
     * Mask 7 sets all three bits, so every field starts null.
     */
    public GetOperationHistoryResponse() {
        this(
                null,
                null,
                null,
                7
        );
    }

    @Override
    public String toString() {
        if (errorType == null) {
            // history and history.items are both null-checked before firstOrNull is called (the
            // newest item comes first). A missing list yields a null latestEvent.
            FrameItem latestEvent = history != null && history.items != null
                    ? CollectionsKt.firstOrNull(history.items)
                    : null;
            // The nonce masks history.type to its low eight bits, giving 0 to 255. The count is
            // null when either the history or its item list is missing, so an empty page prints 0
            // and a missing one prints null.
            return "GetOperationHistoryResponse(" +
                    "nonce=" + (history == null ? null : history.type & 0xFF) +
                    ", count=" + ((history == null || history.items == null) ? null : history.items.size()) +
                    ", hasMore=" + hasMore +
                    ", latestEvent=#" + (latestEvent == null ? null : latestEvent.sequenceId) +
                    ", " + (latestEvent == null ? null : latestEvent.operation) +
                    ", " + (latestEvent == null ? null : latestEvent.timestamp) +
                    ", " + (latestEvent == null ? null : latestEvent.source) +
                    ')';
        }
        else return "GetOperationHistoryResponse(errorType=" + errorType + ')';
    }
}
