/*
 * On click, sizes the owner's album popup so it shows at most six rows, then opens it.
 */
package app.album;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import cn.freshplay.kanapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class PopupHeightClickListener implements View.OnClickListener {
    public final AlbumSelector owner;

    public PopupHeightClickListener(AlbumSelector selector) {
        owner = selector;
    }

    @Override
    public final void onClick(View v) {

        Intrinsics.checkNotNullExpressionValue(v, "v");
        // Pixel height of one album row, taken from a dimension resource.
        final int density = v.getResources()
                .getDimensionPixelSize(R.dimen.album_item_height);

        ListPopupWindow popupWindow = owner.popupWindow;
        int listLength;
        // Ten albums give six rows, so the height is six row heights, while three albums give
        // three; the owner's adapter must be set before any click.
        if (owner.adapter.getCount() > 6)
            listLength = 6;
        else
            listLength = owner.adapter.getCount();

        // at most six rows are shown
        popupWindow.setHeight(density
                * listLength);
        owner.popupWindow.show();
    }
}
