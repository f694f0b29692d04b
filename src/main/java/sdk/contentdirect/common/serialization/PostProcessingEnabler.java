/*
 * Gson type adapter factory that wraps whatever adapter Gson would otherwise pick for each type.
 * Writes pass straight through, and after each read postProcess() is called on results that
 * implement PostProcessable.
 */
package sdk.contentdirect.common.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Wraps the delegate adapter so that objects implementing {@link PostProcessable}
 * get their postProcess() hook called after deserialization.
 */

@SuppressWarnings({"unused", "unchecked"})
public class PostProcessingEnabler implements TypeAdapterFactory {

    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper does not find itself again and
        // recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out,  value);
            }
            public T read(JsonReader in) throws IOException {
                T object = delegate.read(in);
                // A JSON null reads as null, which fails instanceof, so it is returned without a
                // hook call.
                if (object instanceof PostProcessable){
                    ((PostProcessable)object).postProcess();
                }
                return object;
            }
        };
    }

    public static interface PostProcessable {
        public void postProcess();
    }
}
