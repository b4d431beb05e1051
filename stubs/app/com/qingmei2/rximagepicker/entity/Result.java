package com.qingmei2.rximagepicker.entity;

import android.net.Uri;

/**
 * Stand-in for RxImagePicker's {@code com.qingmei2.rximagepicker.entity.Result} (rximagepicker 2.5.6, not served): one
 * picked image, given by its content URI.
 */
public final class Result {
    private final Uri uri;

    public Result(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
