/*
 * Declares no members, so it can act only as a type marker.
 */
package app.core;

public interface SessionListener {
}
