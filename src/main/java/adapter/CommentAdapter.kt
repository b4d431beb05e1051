/*
 * Binds each CommentBean to comment_item and picks its shape from loaderMore alone. level only
 * sets the indent, so comments, replies and loader rows all share one layout. LoadMoreModule gives
 * the list the library's load-more footer.
 */
package adapter

import android.widget.TextView
import cn.freshplay.kanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xw.kanapp.model.CommentBean
import image.ImageLoader

/**
 * Comment list of CommentPopup. Top-level comments (level 1) start at the edge; replies (levels 2
 * and 3) and the "loader" rows that expand or collapse them are indented under their comment. A
 * loader row (loaderMore = true) shows only mMore, whose text CommentPopup sets to "展开更多回复" or
 * "收起"; a comment row shows the comment and its mReply button.
 */
class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.comment_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // The start padding is set on every bind and for both cases because rows are recycled.
        // Without that, a reply's indent would stay on a top-level comment bound into the same
        // view. For example, level 1 gets home_comment_padding, while levels 2 and 3 get
        // home_reply_indent.
        val padding = context.resources.getDimensionPixelSize(
            if (item.level > 1) R.dimen.home_reply_indent else R.dimen.home_comment_padding)
        holder.itemView.setPaddingRelative(padding, holder.itemView.paddingTop,
            holder.itemView.paddingEnd, holder.itemView.paddingBottom)

        // These two visibility calls are exact opposites, so each row shows exactly one of
        // mCommentBody and mMore.
        holder.setGone(R.id.mCommentBody, item.loaderMore)
        holder.setGone(R.id.mMore, !item.loaderMore)
        if (item.loaderMore) {
            // A loader row not opened yet, or collapsed again, has no content.
            holder.setText(R.id.mMore, item.content ?: "展开更多回复")
            // Selected once every reply is shown ("收起").
            holder.getView<TextView>(R.id.mMore).isSelected = item.isSelected
        } else {
            holder.setText(R.id.mNickName, item.nickName)
            holder.setText(R.id.mContent, item.content)
            holder.setText(R.id.mTime, item.createTime)
            ImageLoader.load(holder.getView(R.id.mHead), item.avatarPath, R.mipmap.ic_default_head)
        }
    }
}
