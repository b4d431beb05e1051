/*
 * Binds one SignInBean to each star cell of sign_star_item, from the list given at construction.
 */
package adapter

import android.widget.ImageView
import cn.freshplay.kanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xw.kanapp.model.SignInBean

/**
 * The sign-in days of the 赚钱 tab, six to a row: a star, lit on the days signed in, over the day's label.
 */
class StarAdapter(data: MutableList<SignInBean>) : BaseQuickAdapter<SignInBean, BaseViewHolder>(R.layout.sign_star_item, data) {

    override fun convert(holder: BaseViewHolder, item: SignInBean) {
        // Set to true or false on every bind, so a recycled cell never keeps a previous day's lit
        // star.
        holder.getView<ImageView>(R.id.mStar).isSelected = item.booSignIn
        holder.setText(R.id.mDay, item.day)
    }
}
