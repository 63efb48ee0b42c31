// Stand-in for the encoders' JSON writer under the tree's renamed name (ML Kit's bundled copy of the Firebase encoders and its logging, internal and not served by Maven Central): the same writer as
// jsonencoding's, its JSON output read as jsonWriter.
package json;

import android.util.JsonWriter;

import java.io.Writer;
import java.util.Map;

import encoding.ObjectEncoder;
import jsonencoding.JsonObjectWriter;

public class JsonValueWriter extends JsonObjectWriter {
    public final JsonWriter jsonWriter = out;

    public JsonValueWriter(Writer writer, Map encoders, Map valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        super(writer, encoders, valueEncoders, fallbackEncoder, ignoreNullValues);
    }
}
