/*
 * Holds a single LiveData, loginResult, which @JvmField exposes to Java callers as a plain field.
 */
package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import api.UiState
import app.ui.BaseViewModel
import com.xw.kanapp.model.LoginBean

/**
 * State of the login request. LoginActivity observes it; LoginCoroutine writes it.
 */
class LoginViewModel : BaseViewModel() {
    @JvmField
    val loginResult = MutableLiveData<UiState<LoginBean>>()
}
