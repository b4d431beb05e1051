package q6;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker 2.5.6, not served), under the name the app's code
 * uses: {@code q6.d_2} is the library's {@code ICustomPickerConfiguration}, which the app's code also names
 * {@link ChooserConfiguration}; it declares nothing more.
 */
public interface d_2 extends ChooserConfiguration {
}
