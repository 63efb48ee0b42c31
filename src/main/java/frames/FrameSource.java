package frames;

/**
 * What the ID scanner reports about the frames it reads; app.scan3.QuadDetectionListener is the
 * kind that is told where the document is.
 */
public interface FrameSource {
}
