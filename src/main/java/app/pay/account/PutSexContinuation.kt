/*
 * Updates sex through the API, setting sexState to Loading and then passing the response or error
 * to the view model.
 */
package app.pay.account

import api.ApiProvider
import api.UiState

class PutSexContinuation(
    private val viewModel: RegionViewModel,
    private val sex: Int?
) {
    suspend fun invoke() {
        runCatching {
            viewModel.sexState.value = UiState.Loading
            // A null sex is passed to updateSex as is.
            ApiProvider.instance.getApi().updateSex(sex)
        }.onSuccess {
            viewModel.onSuccess(viewModel.sexState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.sexState)
        }
    }
}
