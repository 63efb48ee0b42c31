/*
 * Holds one FrameConfig, fixed at construction.
 */
package app.core;

public final class SessionHolder {
    public final FrameConfig service;

    public SessionHolder(FrameConfig frameConfig) {
        this.service = frameConfig;
    }
}
