package com.qingmei2.rximagepicker.ui;

/**
 * Stand-in for RxImagePicker's {@code com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration} (rximagepicker 2.5.6,
 * not served): settings a picker applies when it is displayed.
 */
public interface ICustomPickerConfiguration {
    /** Called as the picker is displayed; the configuration makes itself the current one. */
    void onDisplay();
}
