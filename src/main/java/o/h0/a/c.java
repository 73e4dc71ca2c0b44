package o.h0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class c<T> implements Converter {

    public final Gson a;
    public final TypeAdapter<T> b;

    public c(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }
    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Gson gson = a;
        Reader reader = body.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);

        Object result;
        try {
            result = b.read(jsonReader);
            // Content after the first value is rejected, so a body holding two concatenated
            // objects fails instead of yielding only the first.
            if(jsonReader.peek()!= JsonToken.END_DOCUMENT){
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }finally {
            // The body is closed whether reading succeeds, fails, or fails the trailing check.
            body.close();
        }
        return result;
    }
}
