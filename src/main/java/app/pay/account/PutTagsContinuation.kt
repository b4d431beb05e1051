/*
 * Saves the tags string through the API and tracks it on putTagsState. That state is separate from
 * tagsState, which is used for loading the tags, so a save and a load report independently.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutTagsContinuation(
    private val viewModel: RegionViewModel,
    private val tags: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.putTagsState.value = UiState.Loading
            // Failures here, or in the state write above, reach onError with putTagsState.
            ApiProvider.instance.getApi().updateTags(tags)
        }.onSuccess {
            viewModel.onSuccess(viewModel.putTagsState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.putTagsState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
