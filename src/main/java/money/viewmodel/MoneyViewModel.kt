/*
 * Three LiveData channels, each holding a UiState around a coin or sign-in bean; setting one
 * leaves the others untouched.
 */
package money.viewmodel

import androidx.lifecycle.MutableLiveData
import api.UiState
import app.ui.BaseViewModel
import com.xw.kanapp.model.CoinBean
import com.xw.kanapp.model.SignBean

/**
 * The 赚钱 tab's coins and daily sign-in: getCoin() fills coinState, getSign() fills signState with today's sign-in
 * status, sign() signs in and reports the new status on signInState. The exchange screen reads coinState too.
 */
class MoneyViewModel : BaseViewModel() {
    @JvmField
    val coinState = MutableLiveData<UiState<CoinBean>>()
    @JvmField
    val signState = MutableLiveData<UiState<SignBean>>()
    @JvmField
    val signInState = MutableLiveData<UiState<SignBean>>()
}
