package app.core;

import org.bson.json.StrictCharacterStreamJsonWriter;

public class BsonMaxKeyOrTimestampEncoder implements hr.a_2
{
    // 2 writes a max key, anything else a timestamp
    public final int kind;

    public BsonMaxKeyOrTimestampEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public void l(final Object o, final hr.b_2 target) {
        switch (this.kind) {
            case 2: {
                final cr.n_2 maxKey = (cr.n_2) o;
                final StrictCharacterStreamJsonWriter strictCharacterStreamJsonWriter = (StrictCharacterStreamJsonWriter) target;
                strictCharacterStreamJsonWriter.n();
                // The max key is written with the field $maxKey and the value "1".
                strictCharacterStreamJsonWriter.l("$maxKey", "1");
                strictCharacterStreamJsonWriter.h();
                break;
            }
            default: {
                final cr.w_2 timestamp = (cr.w_2) o;
                ((StrictCharacterStreamJsonWriter) target).m(String.format("Timestamp(%d, %d)", Integer.valueOf(timestamp.E()), Integer.valueOf((int) timestamp.a_5)));
                break;
            }
        }
    }
}
