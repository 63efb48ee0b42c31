/*
 * Wraps another Moshi adapter so that null is rejected in both directions: reading a null token or
 * writing a null value throws JsonDataException naming the current path, while each non-null value
 * goes straight to the delegate.
 */
package json.adapters;


import com.squareup.moshi.JsonAdapter;
import java.io.IOException;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonWriter;

public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NonNullJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // Peeking does not consume the token, so the delegate still sees the whole value when it
        // is not null.
        if (reader.peek() == JsonReader.Token.NULL)
            throw new JsonDataException(new StringBuilder("Unexpected null at ")
                    .append(reader.getPath())
                    .toString());

        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        if (value == null)
            throw new JsonDataException(new StringBuilder("Unexpected null at ")
                    .append(writer.getPath())
                    .toString());

        delegate.toJson(writer, value);
    }

    @Override
    public String toString() {
        return delegate + ".nonNull()";
    }
}
