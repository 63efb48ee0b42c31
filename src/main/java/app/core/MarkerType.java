/*
 * An empty interface that adds no methods or behavior to implementers.
 */
package app.core;

public interface MarkerType {
}
