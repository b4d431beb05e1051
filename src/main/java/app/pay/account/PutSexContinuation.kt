package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutSexContinuation(
    private val viewModel: RegionViewModel,
    private val sex: Int?
) {
    suspend fun invoke() {
        runCatching {
            viewModel.sexState.value = UiState.Loading
            ApiProvider.instance.getApi().updateSex(sex)
        }.onSuccess {
            viewModel.onSuccess(viewModel.sexState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.sexState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
