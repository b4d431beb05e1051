/*
 * Checks the main-thread Scheduler against Robolectric's main looper, where posted tasks run only
 * when the test idles it, so delays can be stepped to the millisecond.
 */
package app.scheduler;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The main-thread scheduler: work on the main looper after its delay, unless disposed first; errors to RxJava. */
@RunWith(RobolectricTestRunner.class)
public class HandlerSchedulerTest {
    private static final Scheduler MAIN = MainThreadSchedulers.MAIN_THREAD;

    @Test
    public void runsDelayedWorkOnTheMainLooperAndDisposingCancelsIt() {
        List<String> ran = new ArrayList<>();
        MAIN.scheduleDirect(() -> ran.add("direct"), 100, MILLISECONDS);
        Disposable cancelled = MAIN.scheduleDirect(() -> ran.add("cancelled"), 100, MILLISECONDS);
        cancelled.dispose();
        assertTrue(cancelled.isDisposed());
        // At 99 ms the first task is not yet due and the disposed one never will be; the final
        // millisecond runs only the first.
        ShadowLooper.idleMainLooper(99, MILLISECONDS);
        assertEquals("[]", ran.toString());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals("[direct]", ran.toString());

        Scheduler.Worker worker = MAIN.createWorker();
        worker.schedule(() -> ran.add("worker"));
        worker.schedule(() -> ran.add("pending"), 50, MILLISECONDS);
        worker.schedule(() -> ran.add("disposed"), 10, MILLISECONDS).dispose();
        // Idling without advancing time runs only the immediate task; the 50 ms task is still
        // pending and the 10 ms one was disposed.
        ShadowLooper.idleMainLooper();
        // Disposing the worker cancels its pending task, so even 100 ms later it never runs, and
        // later schedules return an already disposed handle.
        worker.dispose();
        assertTrue(worker.schedule(() -> ran.add("after")).isDisposed());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals("[direct, worker]", ran.toString());
    }

    @Test
    public void anExceptionInATaskGoesToTheRxJavaErrorHandler() {
        List<Throwable> errors = new ArrayList<>();
        // Errors thrown by tasks are captured here; the finally block restores the default
        // handlers so other tests are unaffected.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            IllegalStateException direct = new IllegalStateException("direct");
            IllegalStateException worker = new IllegalStateException("worker");
            MAIN.scheduleDirect(() -> { throw direct; });
            MAIN.createWorker().schedule(() -> { throw worker; });
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList(direct, worker), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
