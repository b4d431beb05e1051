package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnCancelListener: the cancel button was tapped. */
public interface OnCancelListener {
    void onCancel();
}
