/*
 * Turns request outcomes into UiState values set on a LiveData: handleError maps exceptions,
 * handleResult maps a decoded Result by its code. For HTTP failures the error body is read as text
 * and parsed with Gson into a Result, falling back to null when reading or parsing fails. Both
 * methods use setValue, so they must be called on the main thread.
 */
package app.ui;

import android.net.ParseException;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.UiState;

import com.google.gson.Gson;
import app.reflect.TypeToken;
import com.xw.kanapp.model.base.Result;

import j5.Intrinsics;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

import com.google.gson.JsonParseException;

public class BaseViewModel extends ViewModel {
    public final <T> void handleError(Throwable throwable, MutableLiveData<UiState<T>> viewState) {
        UiState state;

        Intrinsics.k(viewState, "viewState");
        // A 401 becomes Unauthorized unless its body parses to a Result with code 1402, which is
        // shown as an error with the server message; an unreadable or non-JSON body also ends as
        // Unauthorized.
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 401) {
                Response response = ((HttpException) throwable).response();
                String body = null;
                if (response != null) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        body = bodyOf(errorBody);
                    }
                }
                Result<Object> result = resultOf(body, new UnauthorizedResultType().type);
                if (result != null && result.getCode() == 1402) {
                    String msg = result.getMsg();
                    if (msg == null) {
                        msg = "";
                    }
                    state = new UiState.Error(msg);
                } else {
                    state = UiState.Unauthorized.INSTANCE;
                }
            } else {
                // Any other HTTP status shows the server's msg, or an empty message when the body
                // is missing, unreadable or not a Result.
                Response response2 = ((HttpException) throwable).response();

                String body = null;
                if (response2 != null) {
                    ResponseBody errorBody = response2.errorBody();
                    if (errorBody != null) {
                        body = bodyOf(errorBody);
                    }
                }
                Result<Object> result = resultOf(body, new ResultType().type);
                String error = "";
                if (result != null) {
                    String string = result.getMsg();
                    if (string != null) {
                        error = string;
                    }
                }
                state = new UiState.Error(error);
            }
        } else {
            String errorMessage;
            // Connection and host-lookup failures map to a network-problem message.
            // SocketTimeoutException is an InterruptedIOException, so timeouts fall to the timeout
            // message in the next branch.
            if ((throwable instanceof ConnectException) || (throwable instanceof UnknownHostException) || (throwable instanceof ConnectException)) {
                errorMessage = "网络异常，请检查网络后再试";
            } else if (throwable instanceof InterruptedIOException) {
                errorMessage = "连接超时，请检查网络后再试";
            } else if ((throwable instanceof JsonParseException) || (throwable instanceof JSONException) || (throwable instanceof ParseException)) {
                errorMessage = "获取数据异常,请稍后再试";
            } else if (throwable instanceof CancellationException) {
                errorMessage = "";
            } else {
                errorMessage = "网络错误,请稍后再试";
            }
            state = new UiState.Error(errorMessage);
        }
        viewState.setValue(state);
    }

    /** The error body's text, or null when it can't be read. */
    private static String bodyOf(ResponseBody errorBody) {
        // ResponseBody.string() consumes the body, so it can be read only once per response.
        try {
            return errorBody.string();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The error body as a Result, or null when it is not such JSON (an HTML error page, say). */
    private static Result<Object> resultOf(String body, java.lang.reflect.Type type) {
        // Gson returns null for a null body, so a missing body also comes back as null; only
        // JsonParseException and its subclasses are caught, other runtime failures propagate.
        try {
            return (Result<Object>) new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static final class UnauthorizedResultType extends TypeToken<Result<Object>> {
    }

    private static final class ResultType extends TypeToken<Result<Object>> {
    }

    public final <T> void handleResult(MutableLiveData<UiState<T>> viewState, Result<T> typeResult) {
        UiState state;

        Intrinsics.k(viewState, "viewState");
        Intrinsics.k(typeResult, "result");
        // Code -1403 sets Unauthorized and returns early; 200 wraps getData(), which may be null,
        // in Success; every other code becomes an Error. Example: code 500 with a null msg gives
        // an Error with an empty message.
        switch (typeResult.getCode()) {
            case -1403:
                viewState.setValue(UiState.Unauthorized.INSTANCE);
                return;
            case 200:
                T data = typeResult.getData();
                //返回请求成功数据
                state = new UiState.Success<>(data);
                break;
            default:
                String msg = typeResult.getMsg();
                if (msg == null) {
                    msg = "";
                }
                Intrinsics.k(msg, "error");
                //返回错误消息
                state = new UiState.Error(msg);
                break;
        }
        viewState.setValue(state);
    }
}
