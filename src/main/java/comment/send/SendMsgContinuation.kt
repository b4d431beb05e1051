/*
 * Posts a top-level comment or a reply through the API and, on a 200 code, inserts the returned
 * comment into the popup's adapter list and notifies the RecyclerView. Every thrown error goes to
 * the popup's own handler.
 */
package comment.send

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.freshplay.kanapp.R
import api.ApiProvider
import com.xw.kanapp.model.CommentBean
import util.ToastUtils
import com.xw.kanapp.view.comment.CommentPopup

suspend fun sendMsg(popup: CommentPopup, targetId: String, replyTo: CommentBean?, content : String?, position: Int?) {
    try {
        val result = ApiProvider.api.postComment(content, replyTo?.messageId, targetId)
        if (result.code ==200){
            if (replyTo == null){
                content?.let {
                    result.data?.let {
                        popup.adapter.data.add(0,it)
                        popup.adapter.notifyItemInserted(0)
                        // Rebinds every row after the new first one; with 5 items after the
                        // insert, rows 1 to 4 are refreshed.
                        popup.adapter.notifyItemRangeChanged(1, popup.adapter.data.size - 1)
                    }
                }
                (popup.findViewById<RecyclerView>(R.id.mRv).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0,0)
            }
            else {
                // insert the new comment right after the one it replies to
                val pos = (position?:0) + 1
                // A null position puts the reply at index 1, and position 3 puts it at 4. Nothing
                // is inserted when content or the returned data is null.
                content?.let {
                    result.data?.let {
                        popup.adapter.data.add(pos,it)
                        popup.adapter.notifyItemInserted(pos)
                        popup.adapter.notifyItemRangeChanged(1, popup.adapter.data.size - 1)
                    }
                }
            }
        }
        else {
            // On a non-200 code the list is left unchanged and any server message goes to the
            // user as a toast.
            result.msg?.let { ToastUtils.showToast(popup.context, it) }
        }
    } catch (error: Throwable) {
        // Any Throwable from the API call lands here, and the list is left unchanged.
        popup.handleError(error)
    }
}
