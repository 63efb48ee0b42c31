/*
 * Declares a span with start and finish calls plus operations to add and query tags.
 */
package bsonvalue;

public interface TraceSpan {
    void start();
    void finish();
    TraceSpan withTag(String tag);
    boolean hasTag(String tag);
}
