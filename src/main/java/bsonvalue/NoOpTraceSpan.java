/*
 * A TraceSpan that records nothing: start and finish do nothing, withTag returns the same span,
 * and hasTag reports true for any tag.
 */
package bsonvalue;

public class NoOpTraceSpan implements TraceSpan {
    @Override
    public void start() { }

    @Override
    public void finish() { }

    @Override
    public TraceSpan withTag(String tag) {
        return this;
    }

    @Override
    public boolean hasTag(String tag) {
        return true;
    }
}
