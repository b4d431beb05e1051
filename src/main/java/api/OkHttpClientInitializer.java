/*
 * Builds the shared OkHttp client for ApiProvider's clientLazy: default settings, longer timeouts,
 * and a TokenInterceptor added as an application interceptor, so it runs once for every call made
 * through the client.
 */
package api;

import kotlin.jvm.internal.Lambda;

import j5.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

public final class OkHttpClientInitializer extends Lambda implements Function0 {
    public static final OkHttpClientInitializer INSTANCE = new OkHttpClientInitializer();

    public OkHttpClientInitializer(){
        super(0);
    }

    @Override
    public Object invoke() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Intrinsics.k(okHttpClient, "okHttpClient");
        // Copies every setting of a default client into a new builder.
        OkHttpClient.Builder okHttpBuilder = okHttpClient.newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.k(unit, "unit");
        // These replace the copied call, connect and read timeouts with 60, 120 and 120 seconds.
        okHttpBuilder.callTimeout(60L, unit);
        Intrinsics.k(unit, "unit");
        // The 60-second call timeout spans the whole call, so a call ends after 60 seconds even
        // though connecting or reading alone may take 120.
        okHttpBuilder.connectTimeout(120L, unit);
        Intrinsics.k(unit, "unit");
        okHttpBuilder.readTimeout(120L, unit);
        TokenInterceptor interceptor = new TokenInterceptor();
        Intrinsics.k(interceptor, "interceptor");
        okHttpBuilder.addInterceptor(interceptor);
        return okHttpBuilder.build();
    }
}
