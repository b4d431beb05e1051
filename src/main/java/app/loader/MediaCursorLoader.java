/*
 * Runs the media-store query that Companion describes and folds its rows into a MatrixCursor of
 * albums inside loadInBackground. Companion fixes the URI, projection, sort order and output
 * columns once. Its grouped flag decides both what is queried and how counts are read. The query's
 * own cursor is closed here, and the caller receives only the new cursor.
 */
package app.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import cn.freshplay.kanapp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Loads the albums (media store buckets) for the album popup: a first row with bucket id "-1" that stands for all
 * media, then one row per bucket, each with the columns "_id", "bucket_id", "bucket_display_name", "uri" (its first
 * item's content URI) and "count". The media rows are those the given selection picks; below Android 10 the
 * selection already groups them by bucket and the query counts each group.
 */
public final class MediaCursorLoader extends CursorLoader {
    /**
     * Static, so the constructor can read its fields inside the super call before the instance
     * exists.
     */
    public static final MediaCursorLoader.Companion Companion = new MediaCursorLoader.Companion();

    public MediaCursorLoader(Context context, String selection, String[] selectionArgs, DefaultConstructorMarker marker) {
        super(context, Companion.queryUri, Companion.projection, selection, selectionArgs, Companion.sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor media = super.loadInBackground();
        // A LinkedHashMap keeps buckets in the order they are first met, so the albums follow the
        // query's newest-first order.
        Map<String, Object[]> albums = new LinkedHashMap<>();
        String allCover = null;
        long allCount = 0;
        if (media != null) {
            try {
                while (media.moveToNext()) {
                    long id = media.getLong(media.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    String bucketId = media.getString(media.getColumnIndexOrThrow("bucket_id"));
                    String name = media.getString(media.getColumnIndexOrThrow("bucket_display_name"));
                    // Without grouping, each row is one item and counts as 1. With grouping, the
                    // row's count column holds the bucket's size.
                    long count = Companion.grouped ? media.getLong(media.getColumnIndexOrThrow("count")) : 1;
                    String cover = ContentUris.withAppendedId(Companion.queryUri, id).toString();
                    Object[] album = albums.get(bucketId);
                    // The first row of a bucket fixes its id, name and cover, and later rows only
                    // add their count. For example, ungrouped rows A in bucket 1, B in bucket 2
                    // and C in bucket 1 give bucket 1 a count of 2 with cover A and bucket 2 a
                    // count of 1 with cover B. The all row gets a count of 3 with cover A.
                    if (album == null) {
                        albums.put(bucketId, new Object[]{id, bucketId, name, cover, count});
                    } else {
                        // count was boxed into the array as a Long, so this cast holds.
                        album[4] = (Long) album[4] + count;
                    }
                    if (allCover == null) {
                        allCover = cover;
                    }
                    allCount += count;
                }
            } finally {
                // The cursor is closed even when getColumnIndexOrThrow throws for a missing
                // column.
                media.close();
            }
        }
        MatrixCursor result = new MatrixCursor(Companion.columns);
        // With no media, or a null query cursor, the all row still appears, with a null cover and
        // a count of 0.
        result.addRow(new Object[]{-1L, "-1", getContext().getString(R.string.album_name_all), allCover, allCount});
        for (Object[] album : albums.values()) {
            result.addRow(album);
        }
        return result;
    }

    /**
     * What the loader asks the media store, newest first.
     */
    public static final class Companion {
        public final Uri queryUri = MediaStore.Files.getContentUri("external");
        /** Below Android 10 the selection ends in "GROUP BY (bucket_id", so each row is a bucket with its count. */
        public final boolean grouped = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        /**
         * Java runs field initialisers in textual order, and grouped is declared above, so it is
         * already set when projection reads it.
         */
        public final String[] projection = grouped
                ? new String[]{MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name", "COUNT(*) AS count"}
                : new String[]{MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name"};
        public final String sortOrder = "datetaken DESC";
        /** The columns of the rows the loader delivers. */
        public final String[] columns = {MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name", "uri", "count"};

        private Companion() {
        }
    }
}
