// Stand-in for the encoders' protobuf set-up under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): the encoder of each
// record class, as a configurator registers them.
package barcode.model;

import java.util.HashMap;

import encoding.ObjectEncoder;
import processing.Processor;
import registration.EncoderRegistrar;

public class ProtoEncoderConfig implements EncoderRegistrar {
    public final HashMap<Class<?>, Processor> encoders = new HashMap<>();
    public final HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder;

    @Override
    public void register(Class<?> type, Processor encoder) {
        encoders.put(type, encoder);
        valueEncoders.remove(type);
    }
}
