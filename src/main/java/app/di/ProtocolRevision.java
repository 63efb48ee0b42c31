/*
 * Enumerates two protocol revisions, V1_0 and V2_0.
 */
package app.di;

public enum ProtocolRevision {
    V1_0,
    V2_0;

    ProtocolRevision() {
    }
}
