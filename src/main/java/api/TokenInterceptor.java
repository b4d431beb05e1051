/*
 * Adds the stored token to each request that passes through this OkHttp interceptor. The token is
 * read from MMKV on every call, so a new login applies from the next request.
 */
package api;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the token stored at login (MMKV "token") with each request, in the "token" header. No header is
 * added while no token is stored.
 */
public final class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MMKV mmkv = MMKV.defaultMMKV();
        // A null default MMKV counts the same as no stored token.
        String token = mmkv != null ? mmkv.decodeString("token") : null;
        if (token != null) {
            // header() replaces any "token" header the request already carries and never adds a
            // second one.
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
