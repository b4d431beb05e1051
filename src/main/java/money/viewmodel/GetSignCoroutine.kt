/*
 * Loads the sign-in state into signState, passing the API reply to handleResult or any thrown
 * error to handleError.
 */
package money.viewmodel

import androidx.lifecycle.viewModelScope

import api.ApiProvider
import api.UiState

import kotlinx.coroutines.launch

fun MoneyViewModel.getSign() {
    viewModelScope.launch {
        runCatching {
            // Loading is posted before the request, so observers see it first.
            signState.value = UiState.Loading
            ApiProvider.api.getSignIn()
        }.onSuccess {
            handleResult(signState, it)
        }.onFailure {
            handleError(it, signState)
        }
    }
}
