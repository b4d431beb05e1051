/*
 * Sends a birthday string to the API and tracks the request on birthDayState: Loading first, then
 * onSuccess with the response or onError with the throwable.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutBirthDayContinuation(
    private val viewModel: RegionViewModel,
    private val birthDay: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.birthDayState.value = UiState.Loading
            // birthDay goes out exactly as given, since no format check happens in this class.
            ApiProvider.instance.getApi().updateBirthday(birthDay)
        }.onSuccess {
            viewModel.onSuccess(viewModel.birthDayState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.birthDayState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
