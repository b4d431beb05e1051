/*
 * Fetches user info from the API. It sets userInfoState to Loading before the call, then hands the
 * result or the thrown error to the view model together with that same state.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetUserInfoContinuation(private val viewModel: RegionViewModel) {
    suspend fun invoke() {
        runCatching {
            viewModel.userInfoState.value = UiState.Loading
            ApiProvider.instance.getApi().getUserInfo()
        }.onSuccess {
            viewModel.onSuccess(viewModel.userInfoState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.userInfoState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
