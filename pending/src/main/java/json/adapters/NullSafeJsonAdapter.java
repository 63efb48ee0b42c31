package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import javax.annotation.Nullable;

import jsonstream.JsonStreamWriter;

/**
 * Wraps an adapter so that null passes through as JSON null in both directions. The delegate only
 * ever sees non-null values.
 */
public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public T fromJson(JsonReader reader) {
        // nextNull consumes the null token, so the reader moves past it.
        if(reader.peek() == JsonReader.Token.NULL)
            return reader.nextNull();

        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonStreamWriter writer, @Nullable T value) {
        if(value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
