/*
 * Loads the gold-coin figures into coinState, passing the API reply to handleResult or any thrown
 * error to handleError.
 */
package money.viewmodel

import androidx.lifecycle.viewModelScope

import api.ApiProvider
import api.UiState

import kotlinx.coroutines.launch

fun MoneyViewModel.getCoin() {
    viewModelScope.launch {
        runCatching {
            // Loading is posted before the request, so observers see it first.
            coinState.value = UiState.Loading
            ApiProvider.api.getGoldCoin()
        }.onSuccess {
            handleResult(coinState, it)
        }.onFailure {
            handleError(it, coinState)
        }
    }
}
