/*
 * Holds one shared ApiService: two lazy holders build the OkHttp client and the Retrofit proxy on
 * first read, and the static api field forces that read when the class loads.
 */
package api;

import kotlin.Lazy;
import kotlin.LazyKt;

final public class ApiProvider {

    public static final ApiProvider instance = new ApiProvider();
    public static final Lazy clientLazy = LazyKt.lazy(OkHttpClientInitializer.INSTANCE);
    /**
     * These must stay above api: its initializer runs ApiServiceInitializer, which reads instance
     * and clientLazy, and either would still be null if declared below api.
     */
    public static final Lazy apiLazy = LazyKt.lazy(ApiServiceInitializer.INSTANCE);

    /** The same service, as the Kotlin callers read it: ApiProvider.api. */
    public static final ApiService api = instance.getApi();

    public final ApiService getApi(){
        return (ApiService) apiLazy.getValue();
    }
}
