/*
 * Builds the Retrofit ApiService when ApiProvider's apiLazy is first read: it checks the base URL,
 * takes the shared OkHttp client from clientLazy, attaches a Gson converter and creates the proxy.
 * Reading clientLazy here is what first builds the client.
 */
package api;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy() takes this zero-argument function; the default lazy() runs invoke until it
 * succeeds once, and if invoke throws, the next read runs it again.
 */
public final class ApiServiceInitializer extends Lambda implements Function0 {
    public static final ApiServiceInitializer INSTANCE = new ApiServiceInitializer();

    public ApiServiceInitializer(){
        super(0);
    }

    // Builds the service with Retrofit's builder, validates ApiService and returns its proxy.
    @Override
    public Object invoke() {
        // The base URL is a setting: the system property kanapp.api.url, else the production address.
        String url = System.getProperty("kanapp.api.url", "https://api.service.example/");
        HttpUrl baseUrl = HttpUrl.get(url);
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        ApiProvider provider = ApiProvider.instance;
        OkHttpClient client = (OkHttpClient) ApiProvider.clientLazy.getValue();
        Objects.requireNonNull(client, "client == null");
        Gson gson = new Gson();
        Retrofit service = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        // Breadth-first walk over ApiService and every interface it extends; any generic one stops
        // creation with a message naming it and, when it is a parent, ApiService too.
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Every call on the proxy goes through Retrofit with the built service.
        return service.create(ApiService.class);
    }
}
