package processing;

/**
 * Works on the ID scanner's camera frames before the recognizer.
 */
public interface FrameProcessor {
}
