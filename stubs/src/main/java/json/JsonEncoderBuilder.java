// Stand-in for the encoders' JSON set-up under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): the same set-up as
// jsonencoding's, its encoders read as objectEncoders.
package json;

import java.util.HashMap;

import jsonencoding.JsonEncoderConfig;
import processing.Processor;

public class JsonEncoderBuilder extends JsonEncoderConfig {
    public final HashMap<Class<?>, Processor> objectEncoders = encoders;
}
