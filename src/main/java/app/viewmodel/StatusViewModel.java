/*
 * Holds three separate, initially empty MutableLiveData holders of UiState with an Object payload,
 * adding no logic beyond BaseViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import api.UiState;
import app.ui.BaseViewModel;

public final class StatusViewModel extends BaseViewModel {
    public final MutableLiveData<UiState<Object>> mainResult = new MutableLiveData<>();
    public final MutableLiveData<UiState<Object>> subResult = new MutableLiveData<>();
    public final MutableLiveData<UiState<Object>> extraResult = new MutableLiveData<>();
}
