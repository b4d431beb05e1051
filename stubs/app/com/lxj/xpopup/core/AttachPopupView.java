package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup's AttachPopupView (a popup kind the app only tests for); shown as a plain dialog. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
