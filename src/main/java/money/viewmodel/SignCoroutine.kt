/*
 * Posts today's sign-in and reports it through signInState, passing the reply to handleResult or
 * any thrown error to handleError.
 */
package money.viewmodel

import androidx.lifecycle.viewModelScope

import api.ApiProvider
import api.UiState

import kotlinx.coroutines.launch

fun MoneyViewModel.sign() {
    viewModelScope.launch {
        runCatching {
            // Loading is posted before the request, so observers see it first.
            signInState.value = UiState.Loading
            ApiProvider.api.postSignIn()
        }.onSuccess {
            handleResult(signInState, it)
        }.onFailure {
            handleError(it, signInState)
        }
    }
}
