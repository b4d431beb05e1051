package com.lxj.xpopup.core;

/** Stand-in for XPopup's PopupInfo: the settings a popup is shown with. */
public class PopupInfo {
    /** Whether the soft keyboard opens when the popup shows. */
    public boolean autoOpenSoftInput;
}
