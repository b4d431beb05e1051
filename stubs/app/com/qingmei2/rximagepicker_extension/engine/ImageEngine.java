package com.qingmei2.rximagepicker_extension.engine;

/**
 * Stand-in for RxImagePicker's {@code com.qingmei2.rximagepicker_extension.engine.ImageEngine} (rximagepicker_support
 * 2.5.6, not served): the image loader a picker draws its thumbnails with. The app only keeps one in its selection
 * settings and calls none of its loading methods, so none are declared.
 */
public interface ImageEngine {
}
