/*
 * Builds a modal list popup of albums backed by a cursor adapter. When a row is clicked, it
 * dismisses the popup, reads that row's bucket id and display name, shows the name in a label, and
 * then forwards the click to an optional listener. The caller must assign adapter and selectedView
 * before any row is chosen, because selectAlbum reads both without checking them.
 */
package app.album;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import androidx.appcompat.R;

/**
 * Holds the album (bucket) chooser popup and the label that shows
 * the selected album.
 */
public class AlbumSelector {

    /**
     * Created in the constructor; PopupHeightClickListener later sets its height and shows it.
     */
    public ListPopupWindow popupWindow;
    public TextView selectedView;
    public CursorAdapter adapter;
    /**
     * inject one, like OnItemSelectedListener in Spinner
     */
    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public AlbumSelector(Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        //用于点击了区域之外PoupWindow消失
        popupWindow.setModal(true);

        Resources r = context.getResources();
        // Sizes are in dp, scaled by screen density and truncated to whole pixels; at density 2.0
        // the list is 432 px wide, shifted 32 px right and 96 px up.
        float ds = r.getDisplayMetrics().density;
        popupWindow.setContentWidth((int) (216 * ds));
        popupWindow.setHorizontalOffset((int) (16 * ds));
        popupWindow.setVerticalOffset((int) (-48 * ds));

        //点击item之后
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The label is updated before the external listener runs, so that listener already
                // sees the new name.
                selectAlbum(parent.getContext(), position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, v, position, id);
                }
            }
        });
    }

    /**
     * Moves the adapter's shared cursor to the clicked row, so the cursor's position changes as a
     * side effect of every selection.
     */
    public final void selectAlbum(Context context, int position) {

        popupWindow.dismiss();

        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);

        String uri = cursor.getString(cursor
                .getColumnIndex("uri"));
        String album = cursor.getString(cursor
                .getColumnIndex("bucket_id"));
        String name = cursor.getString(cursor
                .getColumnIndex("bucket_display_name"));

        long count = cursor.getLong(cursor
                .getColumnIndex("count"));

        // A bucket id of "-1" marks the combined row, whose label comes from a string resource
        // instead of the cursor's display name.
        if ("-1".equals(album)) {
            name = context.getString(cn.freshplay.kanapp.R.string.album_name_all);
        }

        // show the selected album name
        if (selectedView.getVisibility() == View.VISIBLE) {
            selectedView.setText(name);
        } else {
            // The first time a name is shown, the hidden label is made transparent, made visible
            // and faded to full opacity over the platform's long animation time; later selections
            // only replace the text.
            selectedView.setAlpha(0);
            selectedView.setVisibility(View.VISIBLE);
            selectedView.setText(name);
            selectedView.animate().alpha(1)
                    .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                    .start();
        }
    }
}
