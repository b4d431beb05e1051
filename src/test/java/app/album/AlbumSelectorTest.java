/*
 * Robolectric tests that drive the album chooser's parts directly: the test wires a
 * SimpleCursorAdapter and popup onto an AlbumSelector's fields, hands a laid-out grid to
 * GridSpacingDecoration, and shows ConfirmDialogFragment through the activity's fragment manager.
 */
package app.album;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.*;

import cn.freshplay.kanapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The album chooser: its popup, the grid spacing and the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectorTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly resumed activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Row 0 gets bucket_id "-1", which the popup test shows as the all-albums string instead of
     * Album0.
     */
    private static MatrixCursor albums(int count) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "uri", "bucket_id", "bucket_display_name", "count"});
        for (int i = 0; i < count; i++) {
            c.addRow(new Object[]{i, "content://media/" + i, i == 0 ? "-1" : "" + i, "Album" + i, 1});
        }
        return c;
    }

    @Test
    public void popupOfAtMostSixRowsShowsTheChosenAlbum() {
        AlbumSelector selector = new AlbumSelector(activity);
        selector.adapter = new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1, albums(8),
                new String[]{"bucket_display_name"}, new int[]{android.R.id.text1}, 0);
        selector.popupWindow.setAdapter(selector.adapter);
        selector.selectedView = new TextView(activity);
        selector.selectedView.setVisibility(View.GONE);
        View anchor = activity.findViewById(android.R.id.content);
        selector.popupWindow.setAnchorView(anchor);
        int row = activity.getResources().getDimensionPixelSize(R.dimen.album_item_height);

        // Eight albums cap the popup at six rows, 6 * album_item_height.
        new PopupHeightClickListener(selector).onClick(anchor);
        assertEquals(6 * row, selector.popupWindow.getHeight());
        selector.popupWindow.performItemClick(2);
        assertFalse(selector.popupWindow.isShowing());
        // A click dismisses the popup and reveals the selected view, GONE until now, with that
        // row's name.
        assertEquals(View.VISIBLE, selector.selectedView.getVisibility());
        assertEquals("Album2", selector.selectedView.getText().toString());

        selector.adapter.changeCursor(albums(2));
        new PopupHeightClickListener(selector).onClick(anchor);
        // With two albums, under the cap, the height follows the row count.
        assertEquals(2 * row, selector.popupWindow.getHeight());
        selector.popupWindow.performItemClick(0);
        assertEquals(activity.getString(R.string.album_name_all), selector.selectedView.getText().toString());
    }

    @Test
    public void gridSpacingWithAndWithoutEdges() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(activity)) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() {
                return 6;
            }
        });
        // Measuring and laying out at 300 by 600 lets the GridLayoutManager create the six
        // children that offsets() walks.
        grid.measure(0, 0);
        grid.layout(0, 0, 300, 600);
        // toShortString prints [left,top][right,bottom]. With edges, columns get left 30, 20, 10
        // and right 10, 20, 30; only the first row gets top 30, and every item gets bottom 30.
        assertEquals("[30,30][10,30] [20,30][20,30] [10,30][30,30] [30,0][10,30] [20,0][20,30] [10,0][30,30] ",
                offsets(grid, new GridSpacingDecoration(3, 30, true)));
        // Without edges, left runs 0, 10, 20 and right 20, 10, 0, so outer edges get nothing; top
        // 30 starts at the second row and bottom is 0.
        assertEquals("[0,0][20,0] [10,0][10,0] [20,0][0,0] [0,30][20,0] [10,30][10,0] [20,30][0,0] ",
                offsets(grid, new GridSpacingDecoration(3, 30, false)));
    }

    private static String offsets(RecyclerView grid, GridSpacingDecoration decoration) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect r = new Rect();
            decoration.getItemOffsets(r, grid.getChildAt(i), grid, new RecyclerView.State());
            // The space after each rect is why the expected strings end in a space.
            s.append(r.toShortString()).append(' ');
        }
        return s.toString();
    }

    @Test
    public void confirmDialogShowsTitleAndMessageAndOkDismisses() {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_title", "Title");
        args.putString("extra_message", "Message");
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "confirm");
        // show() commits its transaction asynchronously, so the looper is drained before the
        // dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.button_ok), ok.getText().toString());
        ok.performClick();
        // Dismissal is posted too, so the looper is drained again.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
