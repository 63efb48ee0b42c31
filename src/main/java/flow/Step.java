package flow;

/**
 * A step that a Chain takes after the steps before it.
 */
public interface Step {
}
