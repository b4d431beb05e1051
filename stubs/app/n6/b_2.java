package n6;

import android.net.Uri;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker 2.5.6, not served), under the name the app's code uses:
 * {@code n6.b_2} is the library's {@code Result}, one picked image, given by its content URI.
 */
public final class b_2 {
    private final Uri uri;

    public b_2(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
