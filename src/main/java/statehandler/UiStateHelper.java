/*
 * Two public overloads turn an activity or fragment host into a pair of Runnables and funnel into
 * one dispatcher, so both kinds of screen map states identically.
 */
package statehandler;

import api.UiState;
import app.ui.BaseActivity;
import app.ui.BaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands one request state to a screen's callbacks. Loading calls the loading callback (which shows the loading
 * dialog); Success hides the dialog and passes the data; Error hides it and passes the message; Unauthorized hides
 * it and logs out.
 */
public final class UiStateHelper {
    private UiStateHelper() {
    }

    public static void handleState(BaseActivity host, UiState state, Function1 success, Function0 loading, Function1 error) {
        handle(state, success, loading, error, host::hideLoading, host::logout);
    }

    public static void handleState(BaseFragment host, UiState state, Function1 success, Function0 loading, Function1 error) {
        handle(state, success, loading, error, host::hideLoading, host::logout);
    }

    private static void handle(UiState state, Function1 success, Function0 loading, Function1 error,
                               Runnable hideLoading, Runnable logout) {
        // Loading returns before the hide step, leaving up the dialog the callback just showed.
        if (state instanceof UiState.Loading) {
            loading.invoke();
            return;
        }
        // Every non-Loading state hides the dialog first, including null or an unknown subtype,
        // which then reach no callback.
        hideLoading.run();
        // Unauthorized calls neither success nor error; the host's logout is the only reaction.
        if (state instanceof UiState.Unauthorized) {
            logout.run();
        } else if (state instanceof UiState.Success) {
            success.invoke(((UiState.Success) state).getData());
        } else if (state instanceof UiState.Error) {
            error.invoke(((UiState.Error) state).getMessage());
        }
    }
}
