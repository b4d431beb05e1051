/*
 * Submits a password change with the old, new and confirm values. pwdState moves to Loading before
 * the request, then reports the outcome.
 */
package app.pay.account

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PutPwdContinuation(
    private val viewModel: RegionViewModel,
    private val oldPwd: String,
    private val newPwd: String,
    private val confirmPwd: String
) {
    suspend fun invoke() {
        runCatching {
            viewModel.pwdState.value = UiState.Loading
            // All three strings are passed through as given, and this class does not compare
            // newPwd with confirmPwd.
            ApiProvider.instance.getApi().updatePassword(oldPwd, newPwd, confirmPwd)
        }.onSuccess {
            viewModel.onSuccess(viewModel.pwdState, it)
        }.onFailure {
            viewModel.onError(it, viewModel.pwdState)
        }
    }

    /** Runs [invoke] in scope (how the Java screens start it). */
    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
