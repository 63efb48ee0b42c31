/*
 * Decodes the BSON value the reader is positioned on. Documents and arrays become raw values over
 * the caller's byte array, while other types go through a codec registry built once in the static
 * initializer. The reader's input positions have to index the same rawData, because the current
 * position is used as the offset into it.
 */
package bsonvalue;

import org.bson.BsonBinaryReader;
import org.bson.BsonType;
import org.bson.BsonValue;
import org.bson.codecs.BsonValueCodecProvider;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.configuration.CodecRegistry;
import org.bson.io.BsonInput;
import org.bson.io.BsonInputMark;
import org.bson.RawBsonArray;
import org.bson.RawBsonDocument;

public final class RawValueFactory {
    public static final CodecRegistry codecRegistry;

    public static BsonValue decode(byte[] rawData, BsonBinaryReader bsonReader1) {
        BsonValue bsonValue;
        // The type has to be read already, for example by readBsonType, since the choice of branch
        // depends on it.
        BsonType currentType = bsonReader1.getCurrentBsonType();
        if (currentType != BsonType.DOCUMENT && currentType != BsonType.ARRAY) {
            Class valueClass = BsonValueCodecProvider.getClassForBsonType(currentType);
            // The codec reads the value and moves the reader past it. A fresh DecoderContext is
            // built on each call.
            bsonValue = (BsonValue) codecRegistry.get(valueClass).decode(bsonReader1, DecoderContext.builder().build());

        } else {
            int skipPoint = bsonReader1.getBsonInput().getPosition();
            BsonInput input = bsonReader1.getBsonInput();
            // read the value's size, then return to where it starts
            BsonInputMark markedPosition = input.getMark(4);
            // A BSON document or array begins with its total length as an int32 that counts these
            // four bytes too; an empty document, for example, gives 5.
            int finalSize = bsonReader1.getBsonInput().readInt32();
            markedPosition.reset();
            // Moves the reader past the value so the caller can go on to the next element.
            // Example: a 16-byte document starting at position 20 is wrapped as rawData bytes 20
            // through 35.
            bsonReader1.skipValue();
            if (bsonReader1.getCurrentBsonType() == BsonType.DOCUMENT) {
                bsonValue = new RawBsonDocument(rawData, skipPoint, finalSize);
            } else {
                bsonValue = new RawBsonArray(rawData, skipPoint, finalSize);
            }
        }
        return bsonValue;
    }
    public RawValueFactory() { }
    static {
        codecRegistry = CodecRegistries.fromProviders(new BsonValueCodecProvider());
    }
}
