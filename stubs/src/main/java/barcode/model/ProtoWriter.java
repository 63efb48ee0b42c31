// Stand-in for the encoders' protobuf writer under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): hands a record to its
// class's encoder (or the fallback), which writes to the stream.
package barcode.model;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import encoding.ObjectEncoder;
import processing.Processor;
import processing.ProcessorCallback;

public class ProtoWriter implements ProcessorCallback {
    public final OutputStream out;
    private final Map<Class<?>, Processor> encoders;
    private final ObjectEncoder<Object> fallbackEncoder;

    public ProtoWriter(OutputStream out, Map encoders, Map valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.out = out;
        this.encoders = encoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void write(Object value) throws IOException {
        Processor encoder = encoders.get(value.getClass());
        if (encoder != null) {
            encoder.apply(value, this);
        } else if (fallbackEncoder != null) {
            fallbackEncoder.encode(value, this);
        } else {
            throw new IOException("No encoder for " + value.getClass());
        }
    }
}
