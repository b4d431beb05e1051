/*
 * Runs the app's start as one Robolectric test. It starts an ApiServer and publishes its base URL
 * in the kanapp.api.url property. It then builds the launcher activity from the manifest's launch
 * intent, taps 同意 in the consent dialog, builds whatever activity that started, and waits for the
 * feed. At each stop, show() prints the visible texts and draws the window, with any popup on top,
 * to a PNG under target/. The server is shut down in finally, so a failing step does not leave it
 * running.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.freshplay.kanapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * The start command: runs the app in its host, Robolectric, against the stand-in server on 127.0.0.1, as the
 * manifest starts it (AdApplication, then the launcher SplashActivity), and reports what the screen shows: its
 * texts, and PNGs of the screen in target/. On the first launch that is the privacy consent popup; after 同意, the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // Set before any activity is built, so their requests reach this server.
        System.setProperty("kanapp.api.url", server.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("== " + app.getClass().getSimpleName() + " starts " + launcher.getComponent().getShortClassName()
                    + " (server " + System.getProperty("kanapp.api.url") + ")");
            Activity splash = start(launcher);
            // The splash is expected to show its consent dialog during setup. The latest dialog's
            // decor view is the popup that is printed and clicked.
            View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            show(splash, popup, "start-consent.png");

            System.out.println("== tap 同意");
            // Clicks every TextView whose text equals 同意, searching the whole popup tree.
            click(popup, "同意");
            // Agreeing is expected to start the next activity, which is built from that intent.
            Activity main = start(shadowOf(splash).getNextStartedActivity());
            RecyclerView feed = main.findViewById(R.id.mVideoRv);
            // Polls up to 400 times, about four seconds of sleep plus idling, until the feed
            // exists and has items. Idling the main looper lets callbacks from server replies run.
            // The screenshot is taken even if the feed never fills.
            for (int i = 0; i < 400 && (feed == null || feed.getAdapter().getItemCount() == 0); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
                feed = main.findViewById(R.id.mVideoRv);
            }
            show(main, null, "start-screen.png");
            // Only reports a further activity that the main screen started; it is not built.
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) {
                System.out.println("   (it then opened " + opened.getComponent().getShortClassName() + ")");
            }
        } finally {
            server.shutdown();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Resolves the class named by the intent and builds it with that intent, so any activity
        // the app starts can be shown.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints the screen's texts (the activity's, then the popup's) and writes its PNG. */
    private static void show(Activity activity, View popup, String png) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + (popup != null ? " with a popup" : "") + ":");
        // Measures and lays out again at the window's current size, so views changed since setup
        // have positions before they are printed and drawn.
        int width = screen.getWidth(), height = screen.getHeight();
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        texts(screen);
        if (popup != null) {
            texts(popup);
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (popup != null) {
                // Dims the screen with black at alpha 128 of 255, then centers the popup. For
                // example, on a 540-pixel width, a 400-pixel-wide popup shifts right by 70.
                canvas.drawColor(Color.argb(128, 0, 0, 0));
                canvas.translate((width - popup.getWidth()) / 2f, (height - popup.getHeight()) / 2f);
                popup.draw(canvas);
            }
            File file = new File("target", png);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   PNG: " + file.getPath() + " (" + width + "x" + height + ")");
        } catch (Throwable e) {
            System.out.println("   no PNG: native graphics failed here (" + e + ")");
        }
    }

    private static void texts(View view) {
        // Prints only TextViews that are shown and not empty, walking the tree depth first, parent
        // before children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void click(View view, String text) {
        // Clicks every match, not only the first, and keeps searching after each click.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
