/*
 * Loads the tags from the API and tracks the request on tagsState: Loading first, then the view
 * model's success or error handling.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetTagsContinuation(private val viewModel: RegionViewModel) {
    suspend fun invoke() {
        runCatching {
            viewModel.tagsState.value = UiState.Loading
            // A throw here, or in the state write above, skips onSuccess and lands in onFailure.
            ApiProvider.instance.getApi().getTags()
        }.onSuccess {
            viewModel.onSuccess(viewModel.tagsState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.tagsState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
