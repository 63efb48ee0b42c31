/*
 * Groups eight collaborator references in public, non-final fields. The empty constructor assigns
 * none of them, so every field stays null until a caller sets it.
 */
package recognition;

import core.ByteReader;

import app.ocr.ResultListener;

import app.scan.WrappedTarget;

import sessions.SessionProvider;

import com.microblink.image.DebugImageListener;

import processing.FrameProcessor;

import filtering.ResultFilter;

import frames.FrameSource;

public final class RecognizerComponents {
    public FrameSource frameSource;
    public DebugImageListener debugImageListener;
    public ResultListener configuration;
    public ByteReader modelStore;
    public WrappedTarget eventSink;
    public SessionProvider sessionProvider;
    public ResultFilter resultFilter;
    public FrameProcessor processor;

    public RecognizerComponents() {
    }
}
