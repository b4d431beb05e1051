package app.pay.account

import api.ApiProvider
import api.UiState

class PutNickNameContinuation(
    private val viewModel: RegionViewModel,
    private val nickName: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.nickNameState.value = UiState.Loading
            // Because the whole request sits inside runCatching, a failing request does not
            // propagate out of invoke.
            ApiProvider.instance.getApi().updateNickName(nickName)
        }.onSuccess {
            viewModel.onSuccess(viewModel.nickNameState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.nickNameState)
        }
    }
}
