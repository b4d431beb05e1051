package app.ui.profile

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.pay.account.PayAccountViewModel
import app.ui.BaseFragment
import adapter.StarAdapter

import cn.freshplay.kanapp.R

import com.tencent.mmkv.MMKV
import com.xw.kanapp.model.LoginBean
import com.xw.kanapp.model.SignBean
import com.xw.kanapp.ui.MainActivity

import extension.handleState

import image.ImageLoader

import kotlinx.android.synthetic.main.money.*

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

    private var signBean: SignBean? = null

    private val starAdapter: StarAdapter = StarAdapter(mutableListOf<SignBean>())

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override val layoutId: Int
        get() = R.layout.money

    override fun initViews() {
        val loginBean: LoginBean? = MMKV.defaultMMKV()?.decodeParcelable("user", LoginBean::class.java)
        mName.text = loginBean?.nickName
        loginBean?.avatarPath?.let { ImageLoader.loadImage(mHead, it, R.mipmap.ic_default_head) }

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

    override fun initListeners2() {
        // A successful account list load refreshes the coin figures.
        taskViewModel.accountListState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                success = {
                    moneyViewModel.getCoin()
                },
                error = {
                },
                empty = {
                    mActivity?.let { activity -> ToastUtils.showToast(activity, it) }
                }
            )
        })

        moneyViewModel.coinState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                success = { coinBean ->
                    tv_balance.text = coinBean.coinCount.toString()
                    tv_received.text = coinBean.incomeCount.toString()
                },
                error = {

                },
                empty = {

                }
            )
        })

        // The stored signBean is what the sign button's click check reads.
        moneyViewModel.signState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                success = { signBeanX ->
                    mDays.text = signBeanX.toString()
                    "已经连续签到${signBeanX}次".let { str ->
                        signBean = signBeanX
                        // For a count of 12 the text is 9 characters long, so the span covers
                        // indices 6 to 8, which is the digits "12".
                        val spannableString = SpannableString(str)
                        mActivity?.let {
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        it, R.color.color_fa3630
                                    )
                                ),
                                6,
                                spannableString.length - 1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            mSignNum.text = spannableString
                        }
                    }
                },
                error = {
                },
                empty = {
                }
            )
        })

        // After a successful sign-in the sign state is fetched again, so the count and today's
        // flag update.
        moneyViewModel.signInState.observe(this, Observer { state ->
            handleState(
                this@MoneyFragment,
                state,
                success = { signBean ->
                    moneyViewModel.getSign()
                },
                error = {
                    mSign.isEnabled = true
                },
                empty = {
                    mSign.isEnabled = true
                }
            )
        })
    }

    override fun onResume() {
        super.onResume()

        // Refreshed on every resume, not only on first creation.
        moneyViewModel.getCoin()
        moneyViewModel.getSign()
    }
}
