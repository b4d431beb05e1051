package picker;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * Stand-in for part of the RxImagePicker library (rximagepicker 2.5.6, not served), under the name the app's code
 * uses: the library's {@code ICameraCustomPickerView}, a camera picker that is shown in an activity and gives the
 * picked image as an observable.
 */
public interface ChooserListener {
    /** Starts a new pick and gives its result. */
    Observable<ChooserResult> pick();

    /** Puts the picker into the activity; containerResId 0 adds it without a view. */
    void show(FragmentActivity fragmentActivity, int containerResId, ChooserConfiguration configuration);
}
