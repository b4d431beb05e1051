package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's PositionPopupView (a popup kind the app only tests for); shown as a plain dialog. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
