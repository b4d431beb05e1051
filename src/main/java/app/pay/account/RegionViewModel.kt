/*
 * One ViewModel shared by the profile screens, with a separate LiveData for each request so each
 * screen observes only its own request's result. onSuccess and onError let the continuations reach
 * BaseViewModel's handleResult and handleError under other names.
 */
package app.pay.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UiState
import app.ui.BaseViewModel
import com.xw.kanapp.model.LoginBean
import com.xw.kanapp.model.TagBean
import com.xw.kanapp.model.base.Result
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * The user profile: ProfileFragment and every profile-edit screen. Each request has its own state, which the
 * Get and Put continuations of this package set to Loading and then to the result or error.
 */
class RegionViewModel : BaseViewModel() {
    @JvmField val userInfoState = MutableLiveData<UiState<LoginBean>>()
    @JvmField val regionState = MutableLiveData<UiState<Any>>()
    @JvmField val birthDayState = MutableLiveData<UiState<Any>>()
    @JvmField val introState = MutableLiveData<UiState<Any>>()
    @JvmField val nickNameState = MutableLiveData<UiState<Any>>()
    @JvmField val pwdState = MutableLiveData<UiState<Any>>()
    @JvmField val sexState = MutableLiveData<UiState<Any>>()
    @JvmField val tagsState = MutableLiveData<UiState<ArrayList<TagBean>>>()
    @JvmField val putTagsState = MutableLiveData<UiState<Any>>()

    /** The continuations' name for [handleResult]. */
    fun <T> onSuccess(state: MutableLiveData<UiState<T>>, result: Result<T>) = handleResult(state, result)

    /** The continuations' name for [handleError]. */
    fun <T> onError(throwable: Throwable, state: MutableLiveData<UiState<T>>) = handleError(throwable, state)

    fun putSex(sex: Int) {
        // Runs the continuation's invoke in viewModelScope, so the request lasts as long as this
        // ViewModel and not as long as the screen that asked for it.
        viewModelScope.launch { PutSexContinuation(this@RegionViewModel, sex).invoke() }
    }
}
