package app.viewmodel

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoViewCoroutine(private val viewModel: StatusViewModel, private val viewed: Boolean ,private val videoId: String) {
    /** Runs the request on the given scope (the view model's viewModelScope). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun CoroutineScope.invoke() {
        // Only the loading state and the request are guarded; the result is handled afterwards
        runCatching {
            // Both success and failure report through subResult, the same value set to Loading
            // here, whatever viewed is.
            viewModel.subResult.value = UiState.Loading
            ApiProvider.instance.getApi().recordVideoView(viewed, videoId)
        }.onSuccess { response ->
            viewModel.handleResult(viewModel.subResult, response)
        }.onFailure { e ->
            viewModel.handleError(e, viewModel.subResult)
        }
    }
}
