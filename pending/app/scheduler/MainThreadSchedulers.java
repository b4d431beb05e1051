package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import w8.f_2;

/**
 * Details:主线程Schedulers
 */
public final class MainThreadSchedulers {
    public static final f_2 MAIN_THREAD;


    static {
        f_2 scheduler;
        try {
            scheduler = SchedulerHolder.instance;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw k9.b_2.a(e);
        }
        MAIN_THREAD = scheduler;
    }

    /**
     * The main-looper scheduler is built when MainThreadSchedulers initializes and first reads
     * this holder.
     */
    public static final class SchedulerHolder {
        public static final f_2 instance;

        static {
            // 默认新建一个handler
            instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
        }
    }
}
