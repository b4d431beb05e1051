package com.qingmei2.rximagepicker.ui.camera;

import androidx.fragment.app.FragmentActivity;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;

import io.reactivex.Observable;

/**
 * Stand-in for RxImagePicker's {@code com.qingmei2.rximagepicker.ui.camera.ICameraCustomPickerView} (rximagepicker
 * 2.5.6, not served): a camera picker that is shown in an activity and gives the picked image as an observable.
 */
public interface ICameraCustomPickerView {
    /** Puts the picker into the activity; viewContainer 0 adds it without a view. */
    void display(FragmentActivity fragmentActivity, int viewContainer, ICustomPickerConfiguration configuration);

    /** Starts a new pick and gives its result. */
    Observable<Result> pickImage();
}
