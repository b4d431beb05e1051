/*
 * Submits one withdrawal application for an account name and number, and reports through
 * _applyAccountState. The state is set to Loading, then the response goes to handleResult or the
 * thrown error to handleError.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplyAccountSuspend(
    private val viewModel: PayAccountViewModel,
    private val accountName: String,
    private val accountNumber: String,
) {
    suspend fun execute(){
        runCatching {
            viewModel._applyAccountState.value = UiState.Loading
            ApiProvider.instance.getApi().applyWithdrawal(
                accountName,
                accountNumber,
            )
        }
            .onSuccess { viewModel.handleResult(viewModel._applyAccountState, it) }
            .onFailure { viewModel.handleError(it, viewModel._applyAccountState) }
    }

    /**
     * Needs a main-thread scope, since execute assigns LiveData.value.
     */
    fun launch(scope: CoroutineScope) = scope.launch { execute() }
}
