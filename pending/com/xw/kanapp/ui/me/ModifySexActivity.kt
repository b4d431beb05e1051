package com.xw.kanapp.ui.me

import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.Observer
import api.UiState
import app.ui.BaseActivity
import cn.freshplay.kanapp.R
import common.UiStateHelper
import kotlinx.android.synthetic.main.sex_modify.*
import app.me.SexExtraProvider
import app.me.SexViewModelProvider
import util.ToastUtils

class ModifySexActivity : BaseActivity() {

    override val layoutId: Int = R.layout.sex_modify
    private val viewModel by lazy(SexViewModelProvider(this))
    private val sexValue by lazy(SexExtraProvider(this))

    /**
     * Stays 0 until save is pressed with a button checked.
     */
    private var selectedSex = 0

    override fun initViews() {
        setupTitleBarWithSave("设置性别")
        // Only 1 and 2 preselect a button, so any other value leaves the group unchecked.
        when (sexValue.toInt()) {
            1 -> mMan.isChecked = true
            2 -> mWoman.isChecked = true
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, object : Observer<UiState> {
            override fun onChanged(viewState: UiState) {
                UiStateHelper.handle(
                    this@ModifySexActivity,
                    viewState,
                    ModifySexSuccessHandler(this),
                    ModifySexResetAction(this),
                    ModifySexToastAction(this),
                )
            }
        })
        mRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val checkedRadioButtonId = mRadioGroup.checkedRadioButtonId
                // A value of -1 means no button in the group is checked.
                if (checkedRadioButtonId == -1) {
                    ToastUtils.showToast(this@ModifySexActivity, "请选择性别")
                    return
                }
                val radioButton: RadioButton = this@ModifySexActivity.findViewById(checkedRadioButtonId)
                // Each radio button's tag must be a numeric string. A missing tag or non-String
                // tag throws here.
                selectedSex = (radioButton.tag as String).toInt()
                viewModel.putSex(selectedSex)
            }
        })
    }
}
