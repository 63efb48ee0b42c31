/*
 * Names three repeat modes: Single, Repeated and Always.
 */
package app.di;

@SuppressWarnings("unused")
public enum RepeatMode {
    Single,
    Repeated,
    Always,
}
