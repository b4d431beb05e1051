/*
 * Binds each VideoBean's text, avatar and like and follow state into one item view. LoadMoreModule
 * supplies the loadMoreModule that HomeFragment pages with. convert never touches the video view,
 * so rebinding a changed row leaves its playback alone.
 */
package home

import android.widget.TextView
import cn.freshplay.kanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xw.kanapp.model.VideoBean
import image.ImageLoader

/**
 * One video a page: owner nickname and avatar, follow button, video info, like and comment counts.
 * HomeFragment gives the video view its path when the page is shown.
 */
class HomeVideoAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.home_video_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        holder.setText(R.id.mNickName, item.videoOwnerNickName)
        holder.setText(R.id.mVideoInfo, item.videoInfo)
        ImageLoader.load(holder.getView(R.id.mHead), item.videoOwnerAvatarPath, R.mipmap.ic_default_head)
        holder.setText(R.id.mFollow, if (item.followed) R.string.home_followed else R.string.home_follow)
        holder.setText(R.id.mLike, item.totalLike.toString())
        // isSelected drives the selected drawable state of the like and follow views, matching
        // selfLike and followed.
        holder.getView<TextView>(R.id.mLike).isSelected = item.selfLike
        holder.getView<TextView>(R.id.mFollow).isSelected = item.followed
        holder.setText(R.id.mComment, item.totalMessage.toString())
    }
}
