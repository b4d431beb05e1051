package app.pay.account

import api.ApiProvider
import api.UiState

class PutBirthDayContinuation(
    private val viewModel: RegionViewModel,
    private val birthDay: String
) {
    /**
     * This call reports its outcome only through birthDayState and returns nothing to the caller.
     */
    suspend fun invoke() {
        runCatching {
            viewModel.birthDayState.value = UiState.Loading
            ApiProvider.instance.getApi().updateBirthday(birthDay)
        }.onSuccess {
            viewModel.onSuccess(viewModel.birthDayState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.birthDayState)
        }
    }
}
