/*
 * A BSON JSON Converter that writes one of two value types, picked by kind, to a
 * StrictCharacterStreamJsonWriter. The target is cast to that class, so any other StrictJsonWriter
 * fails with ClassCastException.
 */
package app.core;

import org.bson.json.StrictCharacterStreamJsonWriter;

public class BsonMaxKeyOrTimestampEncoder implements org.bson.json.Converter
{
    // 2 writes a max key, anything else a timestamp
    public final int kind;

    public BsonMaxKeyOrTimestampEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public void convert(final Object o, final org.bson.json.StrictJsonWriter target) {
        switch (this.kind) {
            case 2: {
                final org.bson.BsonMaxKey maxKey = (org.bson.BsonMaxKey) o;
                final StrictCharacterStreamJsonWriter strictCharacterStreamJsonWriter = (StrictCharacterStreamJsonWriter) target;
                strictCharacterStreamJsonWriter.writeStartObject();
                // Writes the object {"$maxKey": 1}, with "1" passed as the number's literal text.
                strictCharacterStreamJsonWriter.writeNumber("$maxKey", "1");
                strictCharacterStreamJsonWriter.writeEndObject();
                break;
            }
            default: {
                final org.bson.BsonTimestamp timestamp = (org.bson.BsonTimestamp) o;
                ((StrictCharacterStreamJsonWriter) target).writeRaw(String.format("Timestamp(%d, %d)", Integer.valueOf(timestamp.getTime()), Integer.valueOf(timestamp.getInc())));
                break;
            }
        }
    }
}
