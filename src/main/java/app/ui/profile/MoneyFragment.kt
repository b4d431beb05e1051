package app.ui.profile

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pay.account.PayAccountViewModel
import app.ui.BaseFragment
import adapter.StarAdapter

import cn.freshplay.kanapp.R

import com.tencent.mmkv.MMKV
import com.xw.kanapp.model.LoginBean
import com.xw.kanapp.model.SignBean
import com.xw.kanapp.model.SignInBean
import com.xw.kanapp.ui.MainActivity

import statehandler.UiStateHelper.handleState

import image.ImageLoader


import money.viewmodel.MoneyViewModel
import money.viewmodel.getCoin
import money.viewmodel.getSign
import money.viewmodel.sign

import util.ToastUtils

class MoneyFragment : BaseFragment() {
    private val moneyViewModel: MoneyViewModel by lazy {
        ViewModelProvider(this).get(MoneyViewModel::class.java)
    }

    private val taskViewModel: PayAccountViewModel by lazy {
        ViewModelProvider(this).get(PayAccountViewModel::class.java)
    }

    @JvmField
    var signBean: SignBean? = null

    @JvmField
    val starAdapter: StarAdapter = StarAdapter(mutableListOf<SignInBean>())

    // The money layout's views, looked up through findCachedView.
    private val mName: TextView get() = findCachedView(R.id.mName) as TextView
    private val mHead: ImageView get() = findCachedView(R.id.mHead) as ImageView
    private val mSignNum: TextView get() = findCachedView(R.id.mSignNum) as TextView
    private val mStarRv: RecyclerView get() = findCachedView(R.id.mStarRv) as RecyclerView
    private val mSign: TextView get() = findCachedView(R.id.mSign) as TextView
    private val mGet: View get() = findCachedView(R.id.mGet)!!
    private val mBack: View get() = findCachedView(R.id.mBack)!!
    private val mAd: View get() = findCachedView(R.id.mAd)!!

    // The host activity, as BaseFragment keeps it.
    private val mActivity: FragmentActivity? get() = context

    private val viewCache = HashMap<Int, View>()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.money

    /**
     * The view with this id in the fragment's current layout, looked up once and cached until the view is destroyed.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun initViews() {
        val loginBean: LoginBean? = MMKV.defaultMMKV()?.decodeParcelable("user", LoginBean::class.java)
        mName.text = loginBean?.nickName
        loginBean?.avatarPath?.let { ImageLoader.load(mHead, it, R.mipmap.ic_default_head) }

        // Placeholder shown until sign data arrives. The fixed prefix is 6 characters, so the span
        // colours only the count and leaves the final character plain.
        val str = "已经连续签到0次"
        val spannableString = SpannableString(str)
        mActivity?.let {
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_fa3630)),
                6,
                spannableString.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            mSignNum.text = spannableString
        }

        mStarRv.layoutManager = GridLayoutManager(mActivity, 6)
        mStarRv.adapter = starAdapter

        mSign.setOnClickListener {
            // signBean is null until the first sign response arrives, so a tap before then goes
            // ahead and signs.
            if (signBean?.boolSignToday == true) {
                mActivity?.let { ToastUtils.showToast(it, "今日已签到") }
            } else {
                // Disabled to block repeat taps while the request runs. The signInState observer
                // re-enables it on error or empty.
                mSign.isEnabled = false
                moneyViewModel.sign()
            }
        }

        mGet.setOnClickListener {
            taskViewModel.loadAccountList()
        }

        // Assumes the host activity is MainActivity.
        mBack.setOnClickListener {
            (mActivity as MainActivity).selectHomeTab()
        }

        mAd.setOnClickListener {
            (mActivity as MainActivity).selectHomeTab()
        }
    }

    override fun initListeners() {
        // A loaded account list opens 兑换, or asks for a payout account first when there is none.
        val applyHolder = ApplyHolder(this)
        taskViewModel.accountListState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                ApplyAccountCallback(applyHolder),
                ResetInputLambda(applyHolder),
                ShowMessageLambda(applyHolder)
            )
        })

        val coinHolder = CoinHolder(this)
        moneyViewModel.coinState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                UpdateCoinsLambda(coinHolder),
                NoOpLambda.INSTANCE,
                IgnoreStringLambda.INSTANCE
            )
        })

        // The stored signBean is what the sign button's click check reads.
        val signHolder = SignHolder(this)
        moneyViewModel.signState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                UpdateSignInfoLambda(signHolder),
                NoOpThunkLambda.INSTANCE,
                ShowSignMessageLambda(signHolder)
            )
        })

        // A successful sign-in returns the new sign state, shown as the sign state is. On error the sign button is
        // enabled again.
        val signInputHolder = SignInputHolder(this)
        moneyViewModel.signInState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                UpdateSignInfoCallback(signInputHolder),
                ResetSignInputLambda(signInputHolder),
                EnableSignAndShowLambda(signInputHolder)
            )
        })
    }

    override fun onResume() {
        super.onResume()

        // Refreshed on every resume, not only on first creation.
        moneyViewModel.getCoin()
        moneyViewModel.getSign()
    }

    /** Hands the fragment to the callbacks of the payout-account list that mGet loads. */
    class ApplyHolder(@JvmField val fragment: MoneyFragment)

    /** Hands the fragment to the callback that shows the coin figures. */
    class CoinHolder(@JvmField val fragment: MoneyFragment)

    /** Hands the fragment to the callbacks of the sign state (streak, stars, today's flag). */
    class SignHolder(@JvmField val fragment: MoneyFragment)

    /** Hands the fragment to the callbacks of a sign-in request. */
    class SignInputHolder(@JvmField val fragment: MoneyFragment)
}
