package app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.freshplay.kanapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The album chooser: its popup, the grid spacing and the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectorTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private MatrixCursor albums(int count) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "uri", "bucket_id", "bucket_display_name", "count"});
        c.addRow(new Object[]{-1, "content://media/1", "-1", "from cursor", 9});
        for (int i = 1; i < count; i++) {
            c.addRow(new Object[]{i, "content://media/" + i, "" + i, "Album" + i, 1});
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
        List<Integer> chosen = new ArrayList<>();
        selector.itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chosen.add(position);
            }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        };
        View anchor = activity.findViewById(android.R.id.content);
        selector.popupWindow.setAnchorView(anchor);
        int row = activity.getResources().getDimensionPixelSize(R.dimen.album_item_height);

        new PopupHeightClickListener(selector).onClick(anchor);
        assertTrue(selector.popupWindow.isShowing());
        assertEquals(6 * row, selector.popupWindow.getHeight());
        selector.popupWindow.performItemClick(2);
        assertFalse(selector.popupWindow.isShowing());
        assertEquals(View.VISIBLE, selector.selectedView.getVisibility());
        assertEquals("Album2", selector.selectedView.getText().toString());
        assertEquals("[2]", chosen.toString());

        selector.adapter.changeCursor(albums(2));
        new PopupHeightClickListener(selector).onClick(anchor);
        assertEquals(2 * row, selector.popupWindow.getHeight());
        selector.popupWindow.performItemClick(0);
        assertEquals(activity.getString(R.string.album_name_all), selector.selectedView.getText().toString());
    }

    @Test
    public void gridSpacingWithAndWithoutEdges() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(activity)) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() {
                return 6;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);
        assertEquals("[30,30][10,30] [20,30][20,30] [10,30][30,30] [30,0][10,30] [20,0][20,30] [10,0][30,30] ",
                offsets(grid, new GridSpacingDecoration(3, 30, true)));
        assertEquals("[0,0][20,0] [10,0][10,0] [20,0][0,0] [0,30][20,0] [10,30][10,0] [20,30][0,0] ",
                offsets(grid, new GridSpacingDecoration(3, 30, false)));
    }

    private static String offsets(RecyclerView grid, GridSpacingDecoration decoration) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect r = new Rect();
            decoration.getItemOffsets(r, grid.getChildAt(i), grid, new RecyclerView.State());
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
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.button_ok), ok.getText().toString());
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
