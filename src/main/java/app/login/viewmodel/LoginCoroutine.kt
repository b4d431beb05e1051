/*
 * Wraps one login request: invoke does the work as a suspend call, and launch runs it in a given
 * scope. Both outcomes go to LoginViewModel's handleResult or handleError, each of which is given
 * loginResult to write.
 */
package app.login.viewmodel

import api.ApiProvider
import api.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Signs in with phone and password. Loading is posted before the request; the reply and any
 * exception end in loginResult.
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val password: String
) {
    suspend fun invoke() {
        runCatching {
            // LiveData's value setter requires the main thread, so the scope passed to launch must
            // dispatch there.
            viewModel.loginResult.value = UiState.Loading
            ApiProvider.instance.getApi().login(phone, password)
        }.onSuccess {
            viewModel.handleResult(viewModel.loginResult, it)
        }.onFailure {
            viewModel.handleError(it, viewModel.loginResult)
        }
    }

    fun launch(scope: CoroutineScope) = scope.launch { invoke() }
}
