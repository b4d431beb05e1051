/*
 * Deletes one pay account by name. It marks _delAccountState as Loading, then passes the response
 * or the caught error to the view model's handleResult or handleError.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DelAccountSuspend(
    private val viewModel: PayAccountViewModel,
    private val accountName: String
) {
    suspend fun execute(){
        runCatching {
            viewModel._delAccountState.value = UiState.Loading
            ApiProvider.instance.getApi().deletePayAccount(
                accountName
            )
        }
            .onSuccess { viewModel.handleResult(viewModel._delAccountState, it) }
            .onFailure { viewModel.handleError(it, viewModel._delAccountState) }
    }

    /**
     * Run on a main-thread scope, because execute writes LiveData.value.
     */
    fun launch(scope: CoroutineScope) = scope.launch { execute() }
}
