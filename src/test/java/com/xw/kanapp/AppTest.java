/*
 * Base class for the app's Robolectric tests. The first instance starts one ApiServer for the
 * whole JVM and publishes its URL in the kanapp.api.url system property, which the app and the
 * helpers read. await polls a condition while running the main looper, so callbacks posted from
 * the server's worker threads get delivered, and loggedIn logs a user in over HTTP and writes the
 * same MMKV keys the app's login writes, so screens open as if already logged in.
 */
package com.xw.kanapp;

import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.model.base.Result;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * Base of the app's tests: one stand-in REST server on 127.0.0.1 for the whole run, with the app pointed at it
 * (kanapp.api.url), and the helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static and shared by every test class in the run, so server users and state from earlier
     * tests remain; each test picks its own phone number.
     */
    protected static ApiServer server;
    private static String url;

    /**
     * Synchronized so two constructors cannot start two servers; the property is set before any
     * test builds an activity that reads it.
     */
    protected static synchronized ApiServer server() {
        if (server == null) {
            server = new ApiServer();
            url = server.start();
            System.setProperty("kanapp.api.url", url);
        }
        return server;
    }

    /**
     * The constructor guarantees the server is running before any test method builds an activity.
     */
    protected AppTest() {
        server();
    }

    /** Runs the main looper until the condition holds, while the server answers on its own threads. */
    protected static void await(BooleanSupplier condition) {
        // Ten-second deadline measured on the wall clock, not Robolectric's fake clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first delivers callbacks the server's answers have posted to the main thread
            // since the last pass.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The short sleep gives the server's threads real time to answer before the next
                // check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // On interrupt the loop returns without the condition holding and without failing,
                // keeping the interrupt flag set.
                return;
            }
        }
    }

    /** Logs the user in on the server and stores what the app's login stores: token, user and user_is_login. */
    protected static LoginBean loggedIn(String phone, String password) throws Exception {
        // The path is appended to url directly, as the tests do with their api/... paths.
        Request request = new Request.Builder().url(url + "login")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A refused login leaves no data, so getData() returns null and the next line throws
            // instead of storing a half-logged-in state.
            Result<LoginBean> result = new Gson().fromJson(response.body().string(),
                    new TypeToken<Result<LoginBean>>() { }.getType());
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode("token", result.getData().getToken());
            mmkv.encode("user", result.getData());
            mmkv.encode("user_is_login", true);
            return result.getData();
        }
    }
}
