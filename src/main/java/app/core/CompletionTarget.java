package app.core;

/**
 * What ActionDispatcher's kind 0 is built with: its run only checks that the target is there. No
 * caller in the tree builds that kind, so nothing says more of the type than its name.
 */
public interface CompletionTarget {
}
