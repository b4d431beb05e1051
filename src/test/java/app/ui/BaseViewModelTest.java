/*
 * Tests BaseViewModel's mapping of server replies and thrown errors onto UiState, and the logout
 * after the server expires a token. The helpers read the LiveData straight back, so handleResult
 * and handleError must set it before returning.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import api.UiState;

import com.google.gson.JsonParseException;
import com.tencent.mmkv.MMKV;
import com.xw.kanapp.AppTest;
import com.xw.kanapp.model.LoginBean;
import com.xw.kanapp.model.base.Result;
import com.xw.kanapp.ui.login.LoginActivity;
import com.xw.kanapp.ui.me.PayAccountActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.HttpException;
import retrofit2.Response;

public class BaseViewModelTest extends AppTest {
    /**
     * A new instance per test gives each test a fresh view model and an empty state.
     */
    private final BaseViewModel vm = new BaseViewModel();
    private final MutableLiveData<UiState<Object>> state = new MutableLiveData<>();

    private UiState<Object> result(int code, String msg, Object data) {
        vm.handleResult(state, new Result<>(code, msg, data));
        return state.getValue();
    }

    private UiState<Object> error(Throwable t) {
        vm.handleError(t, state);
        return state.getValue();
    }

    private static HttpException http(int status, String body) {
        // Wraps an error Response whose body is labelled JSON whether or not it parses.
        return new HttpException(Response.error(status, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void resultsAndErrorsBecomeStates() {
        // Code 200 gives Success with the data and -1403 gives Unauthorized; any other code gives
        // Error with the message, or an empty one when the message is null.
        assertEquals(new UiState.Success<>("data"), result(200, "成功", "data"));
        assertEquals(UiState.Unauthorized.INSTANCE, result(-1403, "登录已失效", null));
        assertEquals(new UiState.Error("密码错误"), result(500, "密码错误", null));
        assertEquals(new UiState.Error(""), result(500, null, null));

        // A JSON body decides by its own code: 1401 means Unauthorized, and other codes pass on
        // their message. With a non-JSON body, 401 still gives Unauthorized and 502 gives an empty
        // Error.
        assertEquals(new UiState.Error("账号已冻结"), error(http(401, "{\"code\":1402,\"message\":\"账号已冻结\"}")));
        assertEquals(UiState.Unauthorized.INSTANCE, error(http(401, "{\"code\":1401,\"message\":\"x\"}")));
        assertEquals(new UiState.Error("服务器错误"), error(http(500, "{\"code\":500,\"message\":\"服务器错误\"}")));
        assertEquals(UiState.Unauthorized.INSTANCE, error(http(401, "<html>401 Unauthorized</html>")));
        assertEquals(new UiState.Error(""), error(http(502, "<html>502 Bad Gateway</html>")));
        // Network failures map to fixed messages by exception type; a cancellation gives an empty
        // Error, and anything else gives the generic one.
        assertEquals(new UiState.Error("网络异常，请检查网络后再试"), error(new ConnectException()));
        assertEquals(new UiState.Error("网络异常，请检查网络后再试"), error(new UnknownHostException()));
        assertEquals(new UiState.Error("连接超时，请检查网络后再试"), error(new SocketTimeoutException()));
        assertEquals(new UiState.Error("获取数据异常,请稍后再试"), error(new JsonParseException("bad")));
        assertEquals(new UiState.Error(""), error(new CancellationException()));
        assertEquals(new UiState.Error("网络错误,请稍后再试"), error(new IllegalStateException()));
    }

    @Test
    public void staleTokenLogsOut() throws Exception {
        server.addUser("13910000021", "secret1");
        loggedIn("13910000021", "secret1");
        server.expireToken("13910000021");
        PayAccountActivity a = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        // The screen's request meets the expired token; the test waits until the reply has started
        // another activity.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        MMKV mmkv = MMKV.defaultMMKV();
        // Logout clears the stored token, the cached user and the login flag.
        assertNull(mmkv.decodeString("token"));
        assertNull(mmkv.decodeParcelable("user", LoginBean.class));
        assertFalse(mmkv.decodeBool("user_is_login", false));
    }
}
