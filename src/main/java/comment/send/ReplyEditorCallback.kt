/*
 * Bridges the editor popup to sendMsg, keeping the target comment and its list position from when
 * the editor was opened.
 */
package comment.send

import com.xw.kanapp.model.CommentBean
import com.xw.kanapp.view.comment.CommentPopup
import kotlinx.coroutines.launch

/**
 * Receives the text typed in CustomEditTextPopup and posts it on the popup's scope: a comment on
 * the popup's video when replyTo is null, else a reply to replyTo, which sits at position.
 */
class ReplyEditorCallback(private val popup: CommentPopup, private val replyTo: CommentBean?, private val position: Int?) {

    fun onSend(content: String) {
        // Runs in the comment popup's scope, so cancelling that scope also cancels a send still in
        // progress.
        popup.scope.launch {
            sendMsg(popup, popup.articleId, replyTo, content, position)
        }
    }
}
