package o.h0.a;

import j.c.b.i_2;
import j.c.b.x;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.f0;
import m.i0;

import o.c0;
import o.h;

/**
 * Builds the request and response converters; both resolve their adapter from the type alone
 * through the same held instance.
 */
public final class a extends h.a {
    public final i_2 a;

    public a(i_2 gson) {
        a = gson;
    }

    @Override
    public h<?, f0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, c0 retrofit) {
        // The annotations and the c0 argument are ignored; only the type decides the adapter.
        x adapter = a.b(new j.c.b.b0.a<>(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public h<i0, ?> b(Type type, Annotation[] annotations, c0 retrofit) {
        x adapter = a.b(new j.c.b.b0.a<>(type));
        return new c<>(a, adapter);
    }
}
