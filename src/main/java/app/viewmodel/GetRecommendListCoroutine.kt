package app.viewmodel

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Writes the same videoPageLiveData as GetFlowListCoroutine; if both run, the later write decides
 * what observers see.
 */
class GetRecommendListCoroutine(private val viewModel: VideoListViewModel, private val page: Int) {
    /** Runs the request on the given scope (the view model's viewModelScope). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun CoroutineScope.invoke() {
        // Only the loading state and the request are guarded; the result is handled afterwards
        runCatching {
            viewModel.videoPageLiveData.value = UiState.Loading
            ApiProvider.instance.getApi().getRecommendVideos(page, 10)
        }.onSuccess { response ->
            viewModel.handleResult(viewModel.videoPageLiveData, response)
        }.onFailure { e ->
            viewModel.handleError(e, viewModel.videoPageLiveData)
        }
    }
}
