package json.adapters;

import app.core.ErrorMessages;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import javax.annotation.Nullable;

import jsonstream.JsonStreamWriter;

/**
 * Wraps an adapter so that JSON null is rejected in both directions and never reaches the
 * delegate. The error message names the reader or writer path where the null appeared.
 */
public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NonNullJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public T fromJson(JsonReader reader) {
        // This only peeks, so the null token is still unread when the exception is thrown.
        if (reader.peek() == JsonReader.Token.NULL)
            throw new JsonDataException(ErrorMessages.startBuilder("Unexpected null at ")
                    .append(reader.getPath())
                    .toString());

        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonStreamWriter writer, @Nullable T value) {
        if (value == null)
            throw new JsonDataException(ErrorMessages.startBuilder("Unexpected null at ")
                    .append(writer.getPath())
                    .toString());

        delegate.toJson(writer, value);
    }

    @Override
    public String toString() {
        return delegate + ".nonNull()";
    }
}
