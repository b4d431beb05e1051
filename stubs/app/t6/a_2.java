package t6;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker_support 2.5.6, not served), under the names the app's
 * code uses: {@code t6.a_2} is the library's {@code MimeType}, the media types a picker may offer. Field {@code g} is
 * a type's MIME type string (e.g. "image/gif"); {@code x} is its companion, whose {@code a()} gives every type.
 */
public enum a_2 {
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

    /** The companion object. */
    public static final Companion x = new Companion();

    /** The MIME type string. */
    public final String g;

    a_2(String mimeType) {
        this.g = mimeType;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Every type, images and videos. */
        public Set<a_2> a() {
            return EnumSet.allOf(a_2.class);
        }
    }
}
