/*
 * Exposes one shared Scheduler that posts work to a Handler on the main Looper, built once when
 * the class initializes. A failure while creating the holder instance is rethrown through
 * Exceptions.propagate and fails class initialization.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

/**
 * Details:主线程Schedulers
 */
public final class MainThreadSchedulers {
    public static final Scheduler MAIN_THREAD;


    static {
        Scheduler scheduler;
        try {
            scheduler = SchedulerHolder.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        MAIN_THREAD = scheduler;
    }

    public static final class SchedulerHolder {
        public static final Scheduler instance;

        static {
            // 默认新建一个handler
            instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
        }
    }
}
