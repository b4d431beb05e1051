package app.viewmodel

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutFollowCoroutine(private val viewModel: StatusViewModel, private val follow: Boolean, private val userId: Long?) {
    /** Runs the request on the given scope (the view model's viewModelScope). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }

    suspend operator fun CoroutineScope.invoke() {
        // Only the loading state and the request are guarded; the result is handled afterwards
        runCatching {
            // Both success and failure report through extraResult, the same value set to Loading
            // here.
            viewModel.extraResult.value = UiState.Loading
            // userId may be null and is passed to followUser unchecked.
            ApiProvider.instance.getApi().followUser(follow, userId)
        }.onSuccess { response ->
            viewModel.handleResult(viewModel.extraResult, response)
        }.onFailure { e ->
            viewModel.handleError(e, viewModel.extraResult)
        }
    }
}
