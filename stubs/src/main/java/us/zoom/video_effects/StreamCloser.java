// Stand-in for the video SDK's stream closer (not in the tree).
package us.zoom.video_effects;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloser {
    public static void close(Closeable stream) {
        closeQuietly(stream);
    }

    public static void closeQuietly(Closeable stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
