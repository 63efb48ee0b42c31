// Stand-in for the encoders' JSON set-up under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): the encoder of each record
// class, as a configurator registers them, and whether null fields are left out.
package jsonencoding;

import java.util.HashMap;

import encoding.ObjectEncoder;
import processing.Processor;
import registration.EncoderRegistrar;

public class JsonEncoderConfig implements EncoderRegistrar {
    public final HashMap<Class<?>, Processor> encoders = new HashMap<>();
    public final HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder;
    public boolean ignoreNullValues;

    @Override
    public void register(Class<?> type, Processor encoder) {
        encoders.put(type, encoder);
        valueEncoders.remove(type);
    }
}
