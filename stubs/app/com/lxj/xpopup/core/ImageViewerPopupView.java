package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's ImageViewerPopupView (a popup kind the app only tests for); shown as a plain dialog. */
public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
