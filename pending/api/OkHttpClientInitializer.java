package api;

import ba.Lambda;

import j5.Intrinsics;

import java.util.concurrent.TimeUnit;

import r9.k_2;

import tc.a0_2;

import aa.Function0;

public final class OkHttpClientInitializer extends Lambda implements Function0 {
    public static final OkHttpClientInitializer INSTANCE = new OkHttpClientInitializer();

    public OkHttpClientInitializer(){
        super(0);
    }

    @Override
    public Object invoke() {
        // This default client is built only to copy its settings and is then discarded.
        a0_2 okHttpClient = new a0_2(new a0_2.a_2());
        Intrinsics.k(okHttpClient, "okHttpClient");
        // Copies every setting of a default client into a new builder.
        a0_2.a_2 okHttpBuilder = new a0_2.a_2();
        okHttpBuilder.a = okHttpClient.g;
        okHttpBuilder.b = okHttpClient.h;
        k_2.S(okHttpBuilder.c, okHttpClient.i);
        k_2.S(okHttpBuilder.d, okHttpClient.j);
        okHttpBuilder.e = okHttpClient.k;
        okHttpBuilder.f = okHttpClient.l;
        okHttpBuilder.g = okHttpClient.m;
        okHttpBuilder.h = okHttpClient.n;
        okHttpBuilder.i = okHttpClient.o;
        okHttpBuilder.j = okHttpClient.p;
        okHttpBuilder.k = okHttpClient.q;
        okHttpBuilder.l = okHttpClient.r;
        okHttpBuilder.m = okHttpClient.s;
        okHttpBuilder.n = okHttpClient.t;
        okHttpBuilder.o = okHttpClient.u;
        okHttpBuilder.p = okHttpClient.v;
        okHttpBuilder.q = okHttpClient.w;
        okHttpBuilder.r = okHttpClient.x;
        okHttpBuilder.s = okHttpClient.y;
        okHttpBuilder.t = okHttpClient.z;
        okHttpBuilder.u = okHttpClient.A;
        okHttpBuilder.v = okHttpClient.B;
        okHttpBuilder.w = okHttpClient.C;
        okHttpBuilder.x = okHttpClient.D;
        okHttpBuilder.y = okHttpClient.E;
        okHttpBuilder.z = okHttpClient.F;
        okHttpBuilder.A = okHttpClient.G;
        okHttpBuilder.B = okHttpClient.H;
        okHttpBuilder.C = okHttpClient.I;
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.k(unit, "unit");
        // These replace the values copied into x, y and z above with 60, 120 and 120 seconds. They
        // must come after the copy or they would be overwritten.
        okHttpBuilder.x= uc.c_2.b("timeout", 60L, unit);
        Intrinsics.k(unit, "unit");
        okHttpBuilder.y= uc.c_2.b("timeout", 120L, unit);
        Intrinsics.k(unit, "unit");
        okHttpBuilder.z= uc.c_2.b("timeout", 120L, unit);
        t7.a_2 interceptor = new t7.a_2();
        Intrinsics.k(interceptor, "interceptor");
        // Appended after any entries copied from the default client.
        okHttpBuilder.c.add(interceptor);
        // The returned client is the one ApiProvider shares for every request.
        return new a0_2(okHttpBuilder);
    }
}
