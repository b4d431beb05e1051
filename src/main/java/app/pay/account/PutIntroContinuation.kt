/*
 * Updates the profile intro through the API. introState shows Loading while the call runs, then
 * the view model settles it from the response or the failure.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutIntroContinuation(
    private val viewModel: RegionViewModel,
    private val intro: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.introState.value = UiState.Loading
            // Any throwable, not only a network error, is routed to onError.
            ApiProvider.instance.getApi().updateIntro(intro)
        }.onSuccess {
            viewModel.onSuccess(viewModel.introState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.introState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
