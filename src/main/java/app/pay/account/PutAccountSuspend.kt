/*
 * Updates one pay account with the given name, number, type, default flag, bank and branch, and
 * reports through _putAccountState. The state becomes Loading before the request, then the
 * response or the thrown error goes to the view model's handleResult or handleError.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutAccountSuspend (
    private val viewModel: PayAccountViewModel,
    private val accountName: String,
    private val accountNumber: String,
    private val accountType: Int?,
    private val defaultFlag: Boolean?,
    private val bankName: String,
    private val branchName: String,
) {
    /**
     * Here accountType and defaultFlag are nullable, unlike in the add request. They are passed to
     * updatePayAccount as they are, null included.
     */
    suspend fun execute(){
        runCatching {
            viewModel._putAccountState.value = UiState.Loading
            ApiProvider.instance.getApi().updatePayAccount(
                accountName,
                accountNumber,
                accountType,
                defaultFlag,
                bankName,
                branchName
            )
        }
            .onSuccess { viewModel.handleResult(viewModel._putAccountState, it) }
            .onFailure { viewModel.handleError(it, viewModel._putAccountState) }
    }

    /**
     * The scope must run on the main thread, since execute assigns LiveData.value.
     */
    fun launch(scope: CoroutineScope) = scope.launch { execute() }
}
