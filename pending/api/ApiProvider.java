package api;

import q9.Lazy;
import q9.l_2;

final public class ApiProvider {

    public static final ApiProvider instance = new ApiProvider();
    /**
     * Both values are built on first getValue. The service reads the client through clientLazy
     * while it is being built.
     */
    public static final Lazy clientLazy = t6.b_2.t(OkHttpClientInitializer.INSTANCE);
    public static final Lazy apiLazy = t6.b_2.t(ApiServiceInitializer.INSTANCE);

    public final ApiService getApi(){
        // The cast relies on ApiServiceInitializer returning an ApiService proxy.
        return (ApiService) ((l_2) apiLazy).getValue();
    }
}
