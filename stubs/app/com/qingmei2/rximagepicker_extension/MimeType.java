package com.qingmei2.rximagepicker_extension;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for RxImagePicker's {@code com.qingmei2.rximagepicker_extension.MimeType} (rximagepicker_support 2.5.6, not
 * served): the media types a picker may offer. Holds only what the app calls: the constants, {@code toString()} (the
 * MIME type name) and {@code INSTANCE.ofAll()}.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi");

    /** The library's companion object, as Java sees it. */
    public static final Companion INSTANCE = new Companion();

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /** The MIME type name, e.g. "image/gif". */
    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Every type, images and videos. */
        public Set<MimeType> ofAll() {
            return EnumSet.allOf(MimeType.class);
        }
    }
}
