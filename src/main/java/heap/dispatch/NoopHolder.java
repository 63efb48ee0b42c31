/*
 * Declares no fields or methods, so instances carry no state or behavior.
 */
package heap.dispatch;

public class NoopHolder {
}
