/*
 * Static toast helpers that skip empty input instead of showing a blank toast, plus a Java entry
 * point to Kotlin's lazy.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Short toasts for the app's messages; {@link #lazy} is Kotlin's lazy, which the screens reach through this class.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows message as a short toast; a null or empty message shows nothing. */
    public static void show(Context context, String message) {
        // A null context is skipped too, not only an empty message.
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * Uses Kotlin's default lazy mode, which synchronizes so the initializer runs at most once
     * across threads.
     */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
