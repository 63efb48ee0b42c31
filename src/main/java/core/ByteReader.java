package core;

/**
 * Reads the ID scanner's model data for the recognizer.
 */
public interface ByteReader {
}
