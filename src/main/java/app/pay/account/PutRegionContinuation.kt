/*
 * Saves province, city and district in one API call. The request is tracked on regionState:
 * Loading first, then the view model's success or error handling with that same state.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutRegionContinuation(
    private val viewModel: RegionViewModel,
    private val province: String,
    private val city: String,
    private val district: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.regionState.value = UiState.Loading
            // The three parts are sent together in this order, as one update.
            ApiProvider.instance.getApi().updateRegion(province, city, district)
        }.onSuccess {
            viewModel.onSuccess(viewModel.regionState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.regionState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
