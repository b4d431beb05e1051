/*
 * Robolectric tests for the media models and the album loader: Album and MediaItem must come back
 * equal from a Parcel, and MediaCursorCallbacks runs through a real LoaderManager against a
 * provider registered under the media authority, whose album cursor is read column by column.
 */
package app.media;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import app.media2.MediaCursorCallbacks;
import cn.freshplay.kanapp.R;

import java.lang.ref.WeakReference;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Albums and media items, and loading the albums from the media store. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding is required; otherwise reading would start past the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static String kind(long id, String mimeType) {
        MediaItem m = new MediaItem(id, mimeType, 10, 20, null);
        MediaItem back = roundTrip(m, MediaItem.CREATOR);
        // Equal and equally hashed after the round trip, so every field that equals compares
        // survives the parcel.
        assertEquals(m, back);
        assertEquals(m.hashCode(), back.hashCode());
        return (m.isGif() ? "gif " : "") + (m.isImage() ? "image " : "") + (m.isVideo() ? "video " : "") + m.uri;
    }

    @Test
    public void albumsAndItemsSurviveAParcelAndKnowTheirKind() {
        Album all = roundTrip(new Album("-1", null, null, 9), Album.CREATOR);
        // A null cover path comes back empty, and album id -1 takes the all-albums name.
        assertEquals("", all.coverPath);
        assertEquals(9, all.count);
        assertEquals(activity.getString(R.string.album_name_all), all.getDisplayName(activity));
        Album camera = roundTrip(new Album("7", "cover", "Camera", 3), Album.CREATOR);
        assertEquals("7 cover Camera", camera.albumId + " " + camera.coverPath + " " + camera.getDisplayName(activity));

        // A gif also counts as an image; the uri appends the id to the image or video collection,
        // and a null mime type falls back to the Files collection with no kind.
        assertEquals("gif image " + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/5", kind(5, "image/gif"));
        assertEquals("image " + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/6", kind(6, "image/png"));
        assertEquals("video " + MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/7", kind(7, "video/mp4"));
        assertEquals(MediaStore.Files.getContentUri("external") + "/8", kind(8, null));
        // Only the fourth argument differs, yet equality breaks, so equals looks beyond the id and
        // mime type.
        assertNotEquals(new MediaItem(5, "image/gif", 10, 20, null), new MediaItem(5, "image/gif", 10, 21, null));
    }

    /** The media store: three images in two buckets; it keeps what it was asked. */
    public static class MediaStoreProvider extends ContentProvider {
        static String query;

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
            query = selection + " " + Arrays.toString(args) + " " + sort;
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name"});
            // Bucket b1 holds items 11 and 13 and b2 holds 12; the requested sort is ignored.
            c.addRow(new Object[]{11, "b1", "Camera"});
            c.addRow(new Object[]{12, "b2", "Shots"});
            c.addRow(new Object[]{13, "b1", "Camera"});
            return c;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void callbacksLoadTheAlbumsWithAnAllRowFirst() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaCursorCallbacks callbacks = new MediaCursorCallbacks();
        // The weak reference cannot lose the activity, which the test's field keeps reachable.
        callbacks.contextRef = new WeakReference<>(activity);
        List<String> got = new ArrayList<>();
        callbacks.listener = new MediaCursorCallbacks.Listener() {
            @Override public void onCursorLoaded(Cursor c) {
                while (c.moveToNext()) {
                    got.add(c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getLong(4));
                }
            }
            @Override public void onCursorReset() {
                got.add("reset");
            }
        };
        LoaderManager.getInstance(activity).initLoader(1, null, callbacks);
        // The load runs off the main thread and reports on it, so the looper is idled until the
        // listener records something or ten seconds pass.
        for (long end = System.currentTimeMillis() + 10_000; got.isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("media_type=? AND _size>0 [1] datetaken DESC", MediaStoreProvider.query);
        String files = MediaStore.Files.getContentUri("external").toString();
        // Columns 1 to 4 are bucket id, name, cover uri and count. The all row comes first with id
        // -1 and a total of 3, then one row per bucket in first-seen order, each covered by its
        // first item.
        assertEquals("[-1 " + activity.getString(R.string.album_name_all) + " " + files + "/11 3, b1 Camera " + files
                + "/11 2, b2 Shots " + files + "/12 1]", got.toString());
        LoaderManager.getInstance(activity).destroyLoader(1);
        // Destroying the loader resets it, so the reset callback comes last.
        assertEquals("reset", got.get(got.size() - 1));
    }
}
