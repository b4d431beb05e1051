package api;

import ba.Lambda;

import hd.b0_2;
import hd.g_2;
import hd.q_2;
import hd.u_2;

import j5.Intrinsics;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import q9.l_2;

import tc.a0_2;
import tc.w_2;

import u5.h_2;

import aa.Function0;

public final class ApiServiceInitializer extends Lambda implements Function0 {
    public static final ApiServiceInitializer INSTANCE = new ApiServiceInitializer();

    public ApiServiceInitializer(){
        super(0);
    }

    // Builds the service instance by hand, validates ApiService and returns its proxy.
    @Override
    public Object invoke() {
        u_2 platform = u_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Intrinsics.k("https://api.service.example/", "$this$toHttpUrl");
        w_2.a_2 urlBuilder = new w_2.a_2();
        urlBuilder.d(null, "https://api.service.example/");
        w_2 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g_3;
        // The base URL must end in '/'. Example: ".../api" has segments ["api"] and is rejected;
        // ".../api/" has ["api", ""] and passes.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        ApiProvider provider = ApiProvider.instance;
        // Every call shares this one client, so its timeouts and interceptor apply everywhere.
        a0_2 client = (a0_2) ((l_2) ApiProvider.clientLazy).getValue();
        Objects.requireNonNull(client, "client == null");
        h_2 gson = new h_2();
        converterFactories.add(new id.a_2(gson));
        Executor callbackExecutor = platform.a();
        // Caller adapter factories come first and platform defaults last. When platform.a is
        // false, only the default factory is added.
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        g_2 defaultAdapterFactory = new g_2(callbackExecutor);
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new hd.c_2.a_2[]{hd.e_2.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // The capacity fits exactly. With one Gson converter and platform.a true, that is 1 + 1 +
        // 1 = 3.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // Order matters: hd.a_2 comes first, then the Gson converter, then q_2.a only when
        // platform.a holds.
        allConverterFactories.add(new hd.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(q_2.a) : Collections.emptyList());
        b0_2 service = new b0_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // A breadth-first walk over ApiService and all its super-interfaces; the first one with
        // type parameters throws. The message adds the owning interface only for an inherited one.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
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
        if (service.f) {
            u_2 currentPlatform = u_2.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // The 1/0 test skips default methods only when platform.a holds. Static methods
                // are always skipped.
                if ((currentPlatform.a && method.isDefault() ? 1 : 0) == 0 && !Modifier.isStatic(method.getModifiers())) {
                    service.b(method);
                }
            }
        }
        // Every call on the proxy goes through hd.a0_2 with the built service.
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new hd.a0_2(service, ApiService.class));
    }
}
