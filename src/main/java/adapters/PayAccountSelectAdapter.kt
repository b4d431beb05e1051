/*
 * Reuses PayAccountAdapter's card binding and adds one step: it shows mSelect and checks it for
 * the matching account.
 */
package adapters

import android.widget.RadioButton
import cn.freshplay.kanapp.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xw.kanapp.model.PayAccountBean

/**
 * The payout accounts of PayAccountSelectListActivity: the cards of PayAccountAdapter, with the account the caller
 * passed in (selectedAccount, matched by accountId) marked.
 */
class PayAccountSelectAdapter : PayAccountAdapter() {
    @JvmField
    var selectedAccount: PayAccountBean? = null

    override fun convert(holder: BaseViewHolder, item: PayAccountBean) {
        super.convert(holder, item)
        holder.setGone(R.id.mSelect, false)
        // The match uses ==, so a different bean with the same accountId still counts as selected.
        // Changing selectedAccount does not rebind anything, so rows pick it up on their next
        // bind.
        holder.getView<RadioButton>(R.id.mSelect).isChecked = item.accountId == selectedAccount?.accountId
    }
}
