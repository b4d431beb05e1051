package app.viewmodel

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetFlowListCoroutine(private val viewModel: VideoListViewModel, private val page: Int) {
    /** Runs the request on the given scope (the view model's viewModelScope). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun CoroutineScope.invoke() {
        // Only the loading state and the request are guarded; the result is handled afterwards
        runCatching {
            // Loading is set before the suspending request, so observers of videoPageLiveData see
            // it for the whole call.
            viewModel.videoPageLiveData.value = UiState.Loading
            // Page size is fixed at 10 items.
            ApiProvider.instance.getApi().getFollowedVideos(page, 10)
        }.onSuccess { response ->
            viewModel.handleResult(viewModel.videoPageLiveData, response)
        }.onFailure { e ->
            viewModel.handleError(e, viewModel.videoPageLiveData)
        }
    }
}
