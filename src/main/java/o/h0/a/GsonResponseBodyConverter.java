/*
 * Turns an HTTP response body into a T by streaming its characters through a Gson reader and the
 * given adapter. It refuses bodies with data after the first JSON value, and it closes the body
 * whether or not parsing succeeds.
 */
package o.h0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
    @Override
    public T convert(ResponseBody body) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(body.charStream());

        T result;
        try {
            result = adapter.read(jsonReader);
            // Only end of document may follow the value, so a body such as {} followed by more
            // JSON is refused instead of being cut short silently.
            if(jsonReader.peek()!= JsonToken.END_DOCUMENT){
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }finally {
            body.close();
        }
        return result;
    }
}
