/*
 * Handles verification-code requests, password reset and registration by phone, and publishes each
 * call's progress as LiveData. Each request method launches in viewModelScope, sets its LiveData
 * to Loading, awaits the API call, then passes the result or the thrown error to handleResult or
 * handleError along with that same LiveData. startCount runs on its own and only feeds countdown.
 */
package app.reg.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import api.UiState
import app.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegViewModel : BaseViewModel() {
    @JvmField
    val regResult = MutableLiveData<UiState<Any>>()
    @JvmField
    val codeResult = MutableLiveData<UiState<Any>>()
    @JvmField
    val countdown = MutableLiveData<Int>()
    @JvmField
    val forgetPwdResult = MutableLiveData<UiState<Any>>()

    // Requests a verification code from the server
    fun code(phone: String, type: String) {
        viewModelScope.launch {
            runCatching {
                codeResult.value = UiState.Loading
                // Only this call is moved to the IO dispatcher; the other two await their API call
                // directly in the launched coroutine.
                withContext(Dispatchers.IO) {
                    ApiProvider.instance.getApi().sendVerifyCode(phone, type)
                }
            }.onSuccess { result ->
                handleResult(codeResult, result)
            }.onFailure { e ->
                handleError(e, codeResult)
            }
        }
    }

    fun forgetPwd(
        phone: String,
        verifyCode: String,
        password: String,
        repeatPassword: String
    ) {
        viewModelScope.launch {
            runCatching {
                forgetPwdResult.value = UiState.Loading
                // Arguments go in the order phone, password, repeatPassword, verifyCode, which is
                // not the parameter order.
                ApiProvider.instance.getApi()
                    .forgetPassword(phone, password, repeatPassword, verifyCode)
            }.onSuccess { result ->
                handleResult(forgetPwdResult, result)
            }.onFailure { e ->
                handleError(e, forgetPwdResult)
            }
        }
    }

    fun reg(
        password: String,
        phone: String,
        repeatPassword: String,
        verifyCode: String
    ) {
        viewModelScope.launch {
            runCatching {
                regResult.value = UiState.Loading
                val map = arrayMapOf(
                    "password" to password,
                    "phone" to phone,
                    "repeatPassword" to repeatPassword,
                    "verifyCode" to verifyCode,
                )
                // Here the four fields travel as one body built from the map, not as separate
                // arguments.
                val toRequestBody = map.toRequestBody()
                ApiProvider.instance.getApi().register(
                    toRequestBody
                )
            }.onSuccess { result ->
                handleResult(regResult, result)
            }.onFailure { e ->
                handleError(e, regResult)
            }
        }
    }

    // Counts down from 60 to 0, one step per second
    fun startCount() {
        viewModelScope.launch {
            // The index runs from 0 to 60, so the values are 60, 59 … 0. A second call starts
            // another loop that writes to the same countdown.
            repeat(61) {
                countdown.value = 60 - it
                delay(1000)
            }
        }
    }
}
