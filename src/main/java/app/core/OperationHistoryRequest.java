/*
 * Carries a page count and two optional sequence ids, after and before, for an operation-history
 * query; either id may be null, and toString prints it as null.
 */
package app.core;

/**
 * Request parameters for getting operation history
 */
public final class OperationHistoryRequest {

    public final int count;
    public final Integer afterSequenceId;
    public final Integer beforeSequenceId;


    public OperationHistoryRequest(int count,
            Integer afterSequenceId, Integer beforeSequenceId) {
        this.count = count;
        this.afterSequenceId = afterSequenceId;
        this.beforeSequenceId = beforeSequenceId;
    }

    @Override
    public String toString() {
        // The printed label is GetOperationHistoryRequest, not this class's name.
        return "GetOperationHistoryRequest(" +
                "count=" + count +
                ", afterSequenceId=" + afterSequenceId +
                ", beforeSequenceId=" + beforeSequenceId +
                ')';
    }
}
