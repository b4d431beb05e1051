/*
 * Lets the user pick a sex with two radio buttons and sends the choice through a view model.
 * initViews checks the button that matches the incoming value. initListeners does two things. It
 * observes sexState and passes each UiState to UiStateHelper with success, reset and toast
 * handlers. It also sets the title bar's right view to read the checked button's tag as an Int and
 * call putSex.
 */
package com.xw.kanapp.ui.me

import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.Observer
import api.UiState
import app.ui.BaseActivity
import cn.freshplay.kanapp.R
import statehandler.UiStateHelper
import android.widget.RadioGroup
import android.widget.TextView
import app.pay.account.RegionViewModel
import app.me.SexExtraProvider
import app.me.SexViewModelProvider
import util.ToastUtils

class ModifySexActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.sex_modify
    /**
     * This is built lazily, so the provider runs only on first use, once the activity exists. The
     * cast throws if the provider returns any other type.
     */
    private val viewModel by lazy { SexViewModelProvider(this).invoke() as RegionViewModel }
    private val sexValue by lazy { SexExtraProvider(this).invoke() as Int }
    private val mMan: RadioButton get() = findCachedView(R.id.mMan) as RadioButton
    private val mWoman: RadioButton get() = findCachedView(R.id.mWoman) as RadioButton
    private val mRadioGroup: RadioGroup get() = findCachedView(R.id.mRadioGroup) as RadioGroup
    private val mRight: TextView get() = findCachedView(R.id.mRight) as TextView

    /**
     * Starts at 0 and holds the last value sent by a save click that had a choice.
     */
    @JvmField var selectedSex = 0

    override fun initViews() {
        setupTitleBarWithSave("设置性别")
        // A value other than 1 or 2, for example 0, leaves both buttons unchecked, so pressing
        // save shows the "select" toast.
        when (sexValue.toInt()) {
            1 -> mMan.isChecked = true
            2 -> mWoman.isChecked = true
        }
    }

    override fun initListeners() {
        viewModel.sexState.observe(this, object : Holder() {
            override fun onChanged(viewState: UiState<Any>) {
                UiStateHelper.handleState(
                    this@ModifySexActivity,
                    viewState,
                    ModifySexSuccessHandler(this@ModifySexActivity),
                    ModifySexResetAction(this),
                    ModifySexToastAction(this),
                )
            }
        })
        mRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val checkedRadioButtonId = mRadioGroup.checkedRadioButtonId
                // A checkedRadioButtonId of -1 means no button in the group is checked.
                if (checkedRadioButtonId == -1) {
                    ToastUtils.showToast(this@ModifySexActivity, "请选择性别")
                    return
                }
                val radioButton: RadioButton = this@ModifySexActivity.findCachedView(checkedRadioButtonId) as RadioButton
                // Each radio button's tag must be a numeric String. For example, a tag of "1"
                // sends 1 to putSex, and a tag that is not a number throws NumberFormatException.
                selectedSex = (radioButton.tag as String).toInt()
                viewModel.putSex(selectedSex)
            }
        })
    }

    /** The sexState Observer; ModifySexResetAction and ModifySexToastAction reach the screen through it. */
    abstract inner class Holder : Observer<UiState<Any>> {
        val activity: ModifySexActivity get() = this@ModifySexActivity
    }
}
