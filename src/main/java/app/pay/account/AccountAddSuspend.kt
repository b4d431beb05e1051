/*
 * Sends one add-account request for a PayAccountViewModel and reports its progress on that view
 * model's _accountAddState. The state becomes Loading first. The response then goes to
 * handleResult, or any thrown error goes to handleError.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountAddSuspend(
    private val viewModel: PayAccountViewModel,
    private val accountName: String,
    private val accountType: Int,
    private val defaultFlag: Boolean,
    private val accountNumber: String,
    private val bankName: String
) {
    suspend fun execute(){
        runCatching {
            viewModel._accountAddState.value = UiState.Loading
            ApiProvider.instance.getApi().addPayAccount(
                accountName,
                accountType,
                defaultFlag,
                accountNumber,
                bankName
            )
        }
            .onSuccess { viewModel.handleResult(viewModel._accountAddState, it) }
            .onFailure { viewModel.handleError(it, viewModel._accountAddState) }
    }

    /**
     * The scope must dispatch on the main thread, because execute assigns LiveData.value directly.
     */
    fun launch(scope: CoroutineScope) = scope.launch { execute() }
}
