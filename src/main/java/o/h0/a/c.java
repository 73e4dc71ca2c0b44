package o.h0.a;

import j.c.b.i_2;
import j.c.b.o_2;
import j.c.b.x;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import m.i0;

import o.h;

public final class c<T> implements h {

    public final i_2 a;
    public final x<T> b;

    public c(i_2 gson, x<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }
    @Override
    public Object a(Object value) throws IOException {
        // The reader is stored on the body, so a later conversion of the same body reuses it
        // instead of opening a second one.
        i0 body = (i0) value;
        i_2 gson = a;
        Reader reader = body.e_2;
        if (reader == null) {
            n.h source = body.k();
            m.x contentType = body.f();
            // UTF-8 is used when there is no content type, no charset parameter, or a charset name
            // that is illegal or unsupported.
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                try {
                    String charsetName = contentType.c;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {
                    // keep UTF-8 when the charset is not supported
                }
            }
            reader = new i0.a(source, charset);
            body.e_2 = reader;
        }
        Objects.requireNonNull(gson);
        j.c.b.c0.a jsonReader = new j.c.b.c0.a(reader);

        jsonReader.f = false;

        Object result;
        try {
            result = b.a(jsonReader);
            // Content after the first value is rejected, so a body holding two concatenated
            // objects fails instead of yielding only the first.
            if(jsonReader.t0()!= j.c.b.c0.b_2.END_DOCUMENT){
                throw new o_2("JSON document was not fully consumed.");
            }
        }finally {
            // The body is closed whether reading succeeds, fails, or fails the trailing check.
            body.close();
        }
        return result;
    }
}
