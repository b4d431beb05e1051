package picker;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker 2.5.6, not served), under the name the app's code
 * uses: the library's {@code ICustomPickerConfiguration}, settings a picker applies when it is displayed.
 */
public interface ChooserConfiguration {
    /** Called as the picker is displayed; the configuration makes itself the current one. */
    void onDisplay();
}
