/*
 * Submits a new nickname and tracks it on nickNameState. The state goes to Loading, then to
 * whatever the view model's onSuccess or onError sets.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutNickNameContinuation(
    private val viewModel: RegionViewModel,
    private val nickName: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.nickNameState.value = UiState.Loading
            // Each invoke sends one request, so calling it again repeats the update.
            ApiProvider.instance.getApi().updateNickName(nickName)
        }.onSuccess {
            viewModel.onSuccess(viewModel.nickNameState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.nickNameState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
