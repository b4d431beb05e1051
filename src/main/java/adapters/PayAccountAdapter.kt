/*
 * Binds each PayAccountBean to one pay_account_item card. The class is open so
 * PayAccountSelectAdapter can reuse this binding and add its radio button.
 */
package adapters

import cn.freshplay.kanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xw.kanapp.model.PayAccountBean

/**
 * The payout accounts of PayAccountActivity, one card each: account number, name, 默认 tag on the default account and
 * the ID number behind its mask (as the exchange screen shows the chosen account).
 */
open class PayAccountAdapter : BaseQuickAdapter<PayAccountBean, BaseViewHolder>(R.layout.pay_account_item) {

    /** Shows these accounts in place of the current ones (none for null). */
    fun setData(list: ArrayList<PayAccountBean>?) = setList(list)

    override fun convert(holder: BaseViewHolder, item: PayAccountBean) {
        holder.setText(R.id.mAccountNo, "提现账号：" + item.accountNo.orEmpty())
        holder.setText(R.id.mName, item.name)
        // Hidden unless defaultAccount is true, and reset on every bind so a recycled card loses a
        // previous account's tag.
        holder.setGone(R.id.mIsDefault, !item.defaultAccount)
        // The fixed run of asterisks goes in front of idCardNo, which is shown as the bean holds
        // it. A null idCardNo leaves only the mask.
        holder.setText(R.id.mCerNo, "身份证号：**************" + item.idCardNo.orEmpty())
    }
}
