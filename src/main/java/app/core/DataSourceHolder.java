/*
 * Holds one SessionListener, set at construction and never reassigned.
 */
package app.core;

public final class DataSourceHolder {
    public final SessionListener source;

    public DataSourceHolder(SessionListener sessionListener) {
        this.source = sessionListener;
    }
}
