package bsonvalue;

import app.core.AccessParametersMapper;

import bsoninput.ReaderContext;
import codeccache.CodecCache;
import codecs.DecoderContext;
import codecs.ValueCodecProvider;
import registry.CodecRegistry;

import org.bson.BsonType;
import org.bson.RawBsonArray;
import org.bson.RawBsonDocument;

public final class RawValueFactory {
    public static final CodecRegistry codecRegistry;

    /**
     * Documents and arrays become raw views over rawData without being decoded. Other types are
     * decoded by the codec registered for their class.
     */
    public static BsonValue decode(byte[] rawData, org.bson.c_2 bsonReader1) {
        BsonValue bsonValue;
        BsonType currentType = bsonReader1.c;
        if (currentType != BsonType.DOCUMENT && currentType != BsonType.ARRAY) {
            Class valueClass = ValueCodecProvider.getClassForBsonType(currentType);
            bsonValue = (BsonValue) ((CodecCache) codecRegistry).get(valueClass).decode(bsonReader1, DecoderContext.builder().build());

        } else {
            // Offset where the value starts, used as the raw view's offset.
            int skipPoint = ((ReaderContext) bsonReader1.f).getPosition();
            ReaderContext input = (ReaderContext) bsonReader1.f;
            // read the value's size, then return to where it starts
            int markedPosition = input.buffer.getPosition();
            // A BSON document or array begins with an int32 total length that counts its own four
            // bytes. For example, an empty document is 5.
            int finalSize = ((ReaderContext) bsonReader1.f).readInt32();
            input.ensureOpen();
            // Restores the position so reading the length leaves the input where it was.
            input.buffer.setPosition(markedPosition);
            bsonReader1.g1();
            if (bsonReader1.c == BsonType.DOCUMENT) {
                bsonValue = new RawBsonDocument(rawData, skipPoint, finalSize);
            } else {
                bsonValue = new RawBsonArray(rawData, skipPoint, finalSize);
            }
        }
        return bsonValue;
    }
    public RawValueFactory() { }
    static {
        codecRegistry = AccessParametersMapper.createCodecRegistry(new ValueCodecProvider());
    }
}
