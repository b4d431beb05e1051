/*
 * Registers a fresh result callback per launch under a unique key, starts the intent, and drops
 * the registration when the result arrives. The Fragment overload uses the host activity's
 * registry.
 */
package launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

import result.LaunchResult;

/**
 * Starts a screen for its result and hands the result to a callback, at any time (not only before the caller
 * starts): each launch registers once with the activity's result registry and unregisters when its result comes.
 */
public final class ActivityLauncher {
    /**
     * Counter for registry keys (launcher#1, launcher#2 and so on), so concurrent launches never
     * share a callback.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    private ActivityLauncher() {
    }

    public static void launch(Fragment fragment, Intent intent, Function1 callback) {
        launch(fragment.requireActivity(), intent, callback);
    }

    public static void launch(FragmentActivity activity, Intent intent, Function1 callback) {
        // One-slot array so the result lambda can reach the launcher that is assigned after the
        // lambda is created.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("launcher#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistered before the callback runs, so the key is released even if the
                    // callback throws.
                    launcher[0].unregister();
                    callback.invoke(new LaunchResult(result.getResultCode(), result.getData()));
                });
        launcher[0].launch(intent);
    }
}
