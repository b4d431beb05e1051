package picker;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker_support 2.5.6, not served): the library's
 * {@code MimeType}, the media types a picker may offer. A type's {@code toString()} is its MIME type string
 * (e.g. "image/gif"); {@link #ofAll()} gives every type.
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

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Every type, images and videos. */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    /** The MIME type string. */
    @Override
    public String toString() {
        return mimeType;
    }
}
