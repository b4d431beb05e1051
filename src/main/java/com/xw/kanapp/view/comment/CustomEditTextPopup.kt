/*
 * Reads the field only when send is tapped, so the callback gets the final text, empty text
 * included. The popup closes right away without waiting for the post, which ReplyEditorCallback
 * runs in a coroutine.
 */
package com.xw.kanapp.view.comment

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import cn.freshplay.kanapp.R
import com.lxj.xpopup.core.BottomPopupView
import comment.send.ReplyEditorCallback

/**
 * Input box for a comment or a reply, opened from CommentPopup. Send hands the typed text to the
 * callback and closes the box.
 */
class CustomEditTextPopup(context: Context, private val callback: ReplyEditorCallback) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.comment_editor_popup

    override fun onCreate() {
        findViewById<TextView>(R.id.mSend).setOnClickListener {
            callback.onSend(findViewById<EditText>(R.id.mInput).text.toString())
            dismiss()
        }
    }
}
