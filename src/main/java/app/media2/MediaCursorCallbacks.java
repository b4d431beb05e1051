/*
 * Supplies LoaderManager with a cursor loader over media rows of type 1 with a positive size, and
 * hands each finished or reset cursor to an optional Listener. The public fields must be set
 * before the loader is created: onCreateLoader needs contextRef to hold a live Context, while
 * listener may stay null, in which case results are dropped.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.MediaCursorLoader;

import j5.e_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class MediaCursorCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    public int loaderId;
    public WeakReference<Context> contextRef;
    public LoaderManager loaderManager;
    public Listener listener;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        e_2.l(loader, "loader");
        e_2.l(data, "data");
        if (listener != null) {
            listener.onCursorLoaded(data);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        MediaCursorLoader.Companion companion = MediaCursorLoader.Companion;
        WeakReference<Context> contextRef = this.contextRef;
        // If contextRef was never assigned, loader creation fails here, at the latest through the
        // NullPointerException raised by throw null.
        if (contextRef == null) {
            e_2.t("mContext");
            throw null;
        }
        Context context = contextRef.get();

        // A reference whose Context has already been collected yields null, which fails here
        // instead of reaching the loader.
        Objects.requireNonNull(context, "context can't be null!");

        // Below Android 10 the selection also groups the rows by bucket
        String selection = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? 1 : 0) == 0
                ? "media_type=? AND _size>0"
                : "media_type=? AND _size>0) GROUP BY (bucket_id";

        // The single argument fills the one ? in either selection form, so both filter on
        // media_type 1.
        String[] selectionArgs = {String.valueOf(1)};
        return new MediaCursorLoader(context, selection, selectionArgs, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        e_2.l(loader, "loader");
        if (listener != null) {
            listener.onCursorReset();
        }
    }

    public interface Listener {
        void onCursorLoaded(Cursor cursor);

        void onCursorReset();
    }
}
