/*
 * Static helpers only. The URL overload starts one background thread per call and posts the
 * decoded bitmap back to the view's thread.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images into ImageViews: a resource at once, or a picture from a URL in the background with the placeholder
 * shown until it arrives (and kept when it can't be loaded).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, int res, int placeholder) {
        // A resource id of 0 falls back to the placeholder.
        view.setImageResource(res != 0 ? res : placeholder);
    }

    public static void load(ImageView view, String url, int placeholder) {
        view.setImageResource(placeholder);
        // The tag records the URL the view now wants; the post-back below compares against it.
        view.setTag(url);
        // A null URL, or one that is not http or https, stops here with the placeholder shown.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it can't decode, which also leaves the
                // placeholder.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // No picture: the placeholder stays.
            }
            Bitmap loaded = bitmap;
            // Set only if the view still waits for this URL (a recycled row may have moved on).
            view.post(() -> {
                if (loaded != null && url.equals(view.getTag())) {
                    view.setImageBitmap(loaded);
                }
            });
        }, "ImageLoader").start();
    }
}
