package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnConfirmListener: the confirm button was tapped. */
public interface OnConfirmListener {
    void onConfirm();
}
