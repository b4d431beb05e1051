/*
 * Holds the LiveData for the pay-account screens and runs the two read requests itself: the
 * account list and the paged withdrawal history. Writes go through the separate request classes in
 * this package, which set the _-named fields on this instance. Each request sets its state to
 * Loading, then passes the response to handleResult or the thrown error to handleError from
 * BaseViewModel.
 */
package app.pay.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import api.UiState
import app.ui.BaseViewModel
import com.xw.kanapp.model.ApplyHistoryBean
import com.xw.kanapp.model.PayAccountBean
import com.xw.kanapp.model.base.Page
import java.util.ArrayList
import kotlinx.coroutines.launch

class PayAccountViewModel : BaseViewModel() {
    /**
     * Not private, because the request classes in this package assign these from outside the view
     * model.
     */
    val _accountListState = MutableLiveData<UiState<ArrayList<PayAccountBean>>>()
    val _accountAddState = MutableLiveData<UiState<Any>>()
    val _putAccountState = MutableLiveData<UiState<Any>>()
    val _delAccountState = MutableLiveData<UiState<Any>>()
    val _applyAccountState = MutableLiveData<UiState<Any>>()
    val _applyHistoryState = MutableLiveData<UiState<Page<ApplyHistoryBean>>>()

    // What the screens observe: the same LiveData as the _-named ones the requests write.
    @JvmField
    val accountListState: LiveData<UiState<ArrayList<PayAccountBean>>> = _accountListState
    @JvmField
    val accountAddState: LiveData<UiState<Any>> = _accountAddState
    @JvmField
    val putAccountState: LiveData<UiState<Any>> = _putAccountState
    @JvmField
    val delAccountState: LiveData<UiState<Any>> = _delAccountState
    @JvmField
    val applyAccountState: LiveData<UiState<Any>> = _applyAccountState
    @JvmField
    val applyHistoryState: LiveData<UiState<Page<ApplyHistoryBean>>> = _applyHistoryState

    /**
     * Fetches page pageNo with a fixed page size of 15. pageNo is passed through unchanged, so the
     * API decides which number is the first page.
     */
    fun loadApplyHistory(pageNo: Int) {
        viewModelScope.launch {
            runCatching {
                _applyHistoryState.value = UiState.Loading
                ApiProvider.instance.getApi().getWithdrawalHistory(pageNo, 15)
            }
                .onSuccess { handleResult(_applyHistoryState, it) }
                .onFailure { handleError(it, _applyHistoryState) }
        }
    }

    fun loadAccountList() {
        viewModelScope.launch {
            runCatching {
                _accountListState.value = UiState.Loading
                ApiProvider.instance.getApi().getPayAccounts()
            }
                .onSuccess { handleResult(_accountListState, it) }
                .onFailure { handleError(it, _accountListState) }
        }
    }

}
