package app.viewmodel

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports on mainResult, while follow uses extraResult and view uses subResult, so these three
 * calls do not overwrite one another's state.
 */
class VideoLikeCoroutine(private val viewModel: StatusViewModel, private val liked: Boolean ,private val videoId: String) {
    /** Runs the request on the given scope (the view model's viewModelScope). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun CoroutineScope.invoke() {
        // Only the loading state and the request are guarded; the result is handled afterwards
        runCatching {
            viewModel.mainResult.value = UiState.Loading
            ApiProvider.instance.getApi().likeVideo(liked, videoId)
        }.onSuccess { response ->
            viewModel.handleResult(viewModel.mainResult, response)
        }.onFailure { e ->
            viewModel.handleError(e, viewModel.mainResult)
        }
    }
}
