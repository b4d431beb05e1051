/*
 * Binds each ApplyHistoryBean to one apply_history_item row, and setData swaps in a whole new list
 * at once.
 */
package adapters

import cn.freshplay.kanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xw.kanapp.model.ApplyHistoryBean

/**
 * The rows of 兑换记录 (ApplyHistoryActivity): coins exchanged, amount, payout account, time asked and review result.
 */
class ApplyHistoryAdapter : BaseQuickAdapter<ApplyHistoryBean, BaseViewHolder>(R.layout.apply_history_item) {

    /** Shows these rows in place of the current ones (none for null). */
    fun setData(list: ArrayList<ApplyHistoryBean>?) = setList(list)

    override fun convert(holder: BaseViewHolder, item: ApplyHistoryBean) {
        // coinQuantity is appended as it is. amount and withdrawalAccount fall back to an empty
        // string, so a missing amount shows "提现金额：" alone and not "null".
        holder.setText(R.id.mNum, "兑换金币：" + item.coinQuantity)
        holder.setText(R.id.mAmount, "提现金额：" + item.amount.orEmpty())
        holder.setText(R.id.mAccount, "提现账号：" + item.withdrawalAccount.orEmpty())
        // createTime and statusName are shown exactly as the bean holds them, with no formatting.
        holder.setText(R.id.mTime, item.createTime)
        holder.setText(R.id.mStatus, item.statusName)
    }
}
