// Stand-in for the encoders' JSON writer under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): writes a record as a JSON
// object through its class's encoder (or the fallback).
package jsonencoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import encoding.ObjectEncoder;
import processing.Processor;
import processing.ProcessorCallback;

public class JsonObjectWriter implements ProcessorCallback {
    public final JsonWriter out;
    private final Map<Class<?>, Processor> encoders;
    private final ObjectEncoder<Object> fallbackEncoder;

    public JsonObjectWriter(Writer writer, Map encoders, Map valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.out = new JsonWriter(writer);
        this.encoders = encoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Writes the record as an object (its fields only, when inline). */
    public void writeObject(Object value, boolean inline) throws IOException {
        Processor encoder = encoders.get(value.getClass());
        if (encoder == null && fallbackEncoder == null) {
            throw new IOException("No encoder for " + value.getClass());
        }
        if (!inline) {
            out.beginObject();
        }
        if (encoder != null) {
            encoder.apply(value, this);
        } else {
            fallbackEncoder.encode(value, this);
        }
        if (!inline) {
            out.endObject();
        }
    }

    public void finish() throws IOException {
        out.flush();
    }
}
