package picker;

import android.net.Uri;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker 2.5.6, not served): the library's {@code Result}, one
 * picked image, given by its content URI.
 */
public final class ChooserResult {
    private final Uri uri;

    public ChooserResult(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
