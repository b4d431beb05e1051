package app.media;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import app.media2.MediaCursorCallbacks;
import cn.freshplay.kanapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Albums and media items, the picker's selection settings, and loading the albums from the media store. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static String kind(MediaItem m) {
        return (m.isGif() ? "gif " : "") + (m.isImage() ? "image " : "") + (m.isVideo() ? "video " : "") + m.uri;
    }

    @Test
    public void albumsAndItemsSurviveAParcelAndKnowTheirKind() {
        Album all = roundTrip(new Album("-1", null, null, 9), Album.CREATOR);
        assertEquals("", all.coverPath);
        assertEquals(9, all.count);
        assertEquals(activity.getString(R.string.album_name_all), all.getDisplayName(activity));
        Album camera = roundTrip(new Album("7", "cover", "Camera", 3), Album.CREATOR);
        assertEquals("7 cover Camera", camera.albumId + " " + camera.coverPath + " " + camera.getDisplayName(activity));

        MediaItem gif = new MediaItem(5, "image/gif", 10, 20, null);
        MediaItem mp4 = new MediaItem(7, "video/mp4", 10, 20, null);
        MediaItem none = new MediaItem(8, null, 10, 20, null);
        assertEquals("gif image " + ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 5), kind(gif));
        assertEquals("image " + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/6",
                kind(new MediaItem(6, "image/png", 10, 20, null)));
        assertEquals("video " + MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/7", kind(mp4));
        assertEquals(MediaStore.Files.getContentUri("external") + "/8", kind(none));
        for (MediaItem item : new MediaItem[]{gif, mp4, none}) {
            MediaItem back = roundTrip(item, MediaItem.CREATOR);
            assertEquals(item, back);
            assertEquals(item.hashCode(), back.hashCode());
        }
        assertNotEquals(gif, new MediaItem(5, "image/gif", 10, 21, null));
    }

    @Test
    public void selectionConfigNeedsTheDefaultEngineAndHasItsDefaults() {
        SelectionConfig.Holder.imageEngine = null;
        assertThrows(NullPointerException.class, SelectionConfig::new);
        u6.a_2 engine = new u6.a_2() { };
        SelectionConfig.Holder.imageEngine = engine;
        SelectionConfig config = new SelectionConfig();
        assertSame(engine, config.getImageEngine());
        assertEquals(EnumSet.allOf(t6.a_2.class), config.mediaTypes);
        assertEquals("1 3 0.5 true false false 1", config.maxSelectable + " " + config.spanCount + " "
                + config.thumbnailScale + " " + config.showPreview + " " + config.capturable + " "
                + config.countable + " " + config.orientation);
        assertEquals(androidx.appcompat.R.style.Theme_AppCompat_Light, config.themeId);
        config.a();
        assertSame(config, SelectionConfig.Holder.instance);
        config.imageEngine = null;
        assertThrows(RuntimeException.class, config::getImageEngine);
    }

    /** The media store: three images in two buckets; it keeps the selection it was asked. */
    public static class MediaStoreProvider extends ContentProvider {
        static String query;

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
            query = selection + " " + Arrays.toString(args) + " " + sort;
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name"});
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
        for (long end = System.currentTimeMillis() + 10_000; got.isEmpty() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("media_type=? AND _size>0 [1] datetaken DESC", MediaStoreProvider.query);
        String files = MediaStore.Files.getContentUri("external").toString();
        assertEquals("[-1 " + activity.getString(R.string.album_name_all) + " " + files + "/11 3, b1 Camera " + files
                + "/11 2, b2 Shots " + files + "/12 1]", got.toString());
        LoaderManager.getInstance(activity).destroyLoader(1);
        assertEquals("reset", got.get(got.size() - 1));
    }
}
