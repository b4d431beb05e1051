package picker;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker_support 2.5.6, not served): the library's
 * {@code ImageEngine}, the image loader a picker draws its thumbnails with.
 * The app only keeps one in its selection settings and calls none of its loading methods, so none are declared.
 */
public interface ImageEngine {
}
