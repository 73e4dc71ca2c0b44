package o.h0.a;

import j.c.b.i_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Objects;

import m.d0;
import m.x;

import n.e;
import n.f;

import o.h;

public final class b_2<T> implements h {
    /**
     * The media type label and the writer charset must stay in step: the body is written as UTF-8
     * and declared as UTF-8.
     */
    public static final x c = x.a("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final i_2 a;
    public final j.c.b.x<T> b;

    public b_2(i_2 gson, j.c.b.x<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object value) throws IOException {
        f buffer = new f();
        OutputStreamWriter writer = new OutputStreamWriter(new e(buffer), d);
        Objects.requireNonNull(a);
        j.c.b.c0.c jsonWriter = new j.c.b.c0.c(writer);
        jsonWriter.l = false;
        b.b(jsonWriter, (T) value);
        // This close must come before the buffer is read, so that characters still held in the
        // writers reach the buffer.
        jsonWriter.close();
        return new d0(c, buffer.W());
    }
}
