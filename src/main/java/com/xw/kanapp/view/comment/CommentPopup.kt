/*
 * Shows an article's comments in a bottom popup, loading pages from the API and inserting pages of
 * replies inline. Each loaded comment that has replies is followed by a loader row, whose mMore
 * view either fetches the next five replies above it or, once all are shown, collapses them.
 * loadComments runs on a main-thread coroutine scope, so it updates views and the adapter
 * directly, and any thrown error goes through handleError, which shows a toast or logs out.
 */
package com.xw.kanapp.view.comment

import adapter.CommentAdapter
import android.content.Context
import android.net.ParseException
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import cn.freshplay.kanapp.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.xw.kanapp.model.CommentBean
import com.xw.kanapp.model.base.Result
import app.ui.BaseActivity
import comment.send.ErrorResultToken
import comment.send.ReplyEditorCallback
import comment.send.ResultToken
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.lxj.xpopup.util.XPopupUtils
import org.json.JSONException
import retrofit2.HttpException
import util.ToastUtils

class CommentPopup(context: Context, id: String) : BottomPopupView(context) {
    var scope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Page of top-level comments last requested; the load-more listener pre-increments it, so the
     * first load-more asks for page 2.
     */
    private var page: Int = 1
    val adapter = CommentAdapter()
    var articleId: String

    override fun getImplLayoutId() = R.layout.comment_popup
    override fun getMaxHeight() = (XPopupUtils.getWindowHeight(context) * 0.7f).toInt()
    init {
        articleId = id
    }
    override fun onShow() {
    }

    override fun onDismiss() {
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.mTvTemp).setOnClickListener {
            showReplyEditor(null,null)
        }
        adapter.addChildClickViewIds(R.id.mReply, R.id.mMore)
        // Child clicks other than mReply come from mMore on a loader row, whose counters decide
        // between loading more replies and collapsing.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.mReply) {
                showReplyEditor(adapter.data[position], position)
            } else {
                val item = adapter.data[position]
                // All replies are shown once childCount reaches childMessageNum; e.g. with 12
                // replies the third page lifts childCount from 10 to 12, so the next tap
                // collapses.
                if (item.childMessageNum <= item.childCount) {
                    // The owning comment is the row whose messageId equals the loader row's
                    // parentId.
                    val fry = adapter.data.indexOfFirst { it.messageId == item.parentId }
                    // toList copies the range, because a subList view cannot be read after
                    // removeAll changes the backing list.
                    val list = adapter.data.subList(fry + 1, position).toList()
                    // Resetting page to 0 makes the next tap request reply page 1 again.
                    item.childCount = 0
                    item.content = null
                    item.isSelected = false
                    item.page = 0
                    val size = list.size
                    adapter.data.removeAll(list)
                    // The replies sat between the comment and this row.
                    adapter.notifyItemRangeRemoved(fry + 1, size)
                    // After the removal the loader row itself sits at fry + 1 and is redrawn with
                    // its cleared label.
                    adapter.notifyItemChanged(fry + 1)
                    (findViewById<RecyclerView>(R.id.mRv).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(fry, 0)
                    return@setOnItemChildClickListener
                }
                item.page++
                loadComments(item.page, articleId, adapter.data[position])
            }
        }

        findViewById<RecyclerView>(R.id.mRv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRv).adapter = adapter

        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadComments(++page, articleId, null)
        }

        loadComments(page, articleId,null)
    }

    /**
     * Requests 30 top-level comments when parent is null, otherwise 5 replies filtered by the
     * parent's parentId.
     */
    fun loadComments(pageNo: Int, articleId: String, parent: CommentBean?) {
        scope.launch {
            try {
                val result = ApiProvider.instance.getApi().getComments(
                    pageNo, if (parent == null) 30 else 5,
                    articleId, parent?.parentId)
                if (result.code == 200) {
                    if (result.data?.total != 0 && parent == null) {
                        findViewById<TextView>(R.id.mTitle).text = "全部${result.data?.total}条评论"
                    }
                    //加载更多
                    val iterator = result.data?.records?.listIterator()
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            // ListIterator.add places the loader row right after the current
                            // comment and the cursor skips it, so each comment with replies gets
                            // one loader row and loader rows are never examined.
                            if (bean.childMessageNum > 0) iterator.add(CommentBean(
                                null, null, 3, "", null, bean.messageId,
                                "", "", "", bean.childMessageNum, true, 0, false, 0
                            ))
                        }
                    }

                    // A non-null parent with a blank parentId falls through to the append branch.
                    if (!parent?.parentId.isNullOrBlank()) {
                        val records = result.data?.records?: return@launch
                        // Replies go right above this loader row, under those shown before.
                        val fry = adapter.data.indexOf(parent)
                        adapter.addData(fry, records)
                        // Looked up again because the insertion moved the loader row down by
                        // records.size.
                        val index = adapter.data.indexOf(parent)
                        parent?.let {
                            it.childMessageNum = result.data!!.total
                            // The label compares the total with the count before this page; e.g.
                            // total 12 with childCount 5 gives 12 > 10, offering more, while
                            // childCount 10 gives 12 > 15 false, showing the collapse label.
                            it.content =
                                if (it.childMessageNum > it.childCount+5) "展开更多回复" else "收起"
                            it.isSelected = it.childMessageNum<it.childCount+5
                            it.childCount += records.size
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        // With 3 pages, page 3 completes normally and only a request for page 4
                        // ends load-more.
                        if (pageNo <= (result.data?.pages ?: 0)) {
                            adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                        adapter.addData(result.data?.records ?: return@launch)
                    }
                } else {
                    val msg = result.msg ?: return@launch
                    ToastUtils.showToast(context as BaseActivity, msg)
                }
            } catch (e2: Throwable) {
                handleError(e2)
            }
        }
    }

    /**
     * bean and position are null for a new top-level comment and point at the tapped row for a
     * reply.
     */
    private fun showReplyEditor(bean: CommentBean?, position: Int?) {
        val editorPopup = CustomEditTextPopup(context,
            ReplyEditorCallback(this@CommentPopup,bean,position))

        XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .asCustom(editorPopup).show()
    }

    fun handleError(e2: Throwable) {
        val msg: String = when (e2) {
            is HttpException -> {
                val code = e2.code()
                // A 401 whose body code is 1402 only shows its message. Any other 401 goes to
                // logout and shows no toast.
                if (code == 401) {
                    // A missing body, or one Gson cannot parse, gives a null result, which counts
                    // as not 1402.
                    val errorJson = e2.response()?.errorBody()?.string()
                    val o = ErrorResultToken().let {
                        try { Gson().fromJson<Result<*>?>(errorJson, it.type) } catch (e: JsonParseException) { null }
                    }
                    if (o?.code != 1402) {
                        (context as BaseActivity).logout()
                        return
                    }
                    o.msg ?: ""
                } else {
                    // Other HTTP codes read the body with ResultToken's type and show its msg, or
                    // an empty message.
                    val errorJson = e2.response()?.errorBody()?.string()
                    val o = ResultToken().let {
                        try { Gson().fromJson<Result<*>?>(errorJson, it.type) } catch (e: JsonParseException) { null }
                    }
                    o?.msg ?: ""
                }
            }
            is ConnectException -> "网络异常，请检查网络后再试"
            is UnknownHostException -> "网络异常，请检查网络后再试"
            is InterruptedIOException -> "连接超时，请检查网络后再试"
            is JsonParseException, is JSONException, is ParseException -> "获取数据异常,请稍后再试"
            is CancellationException -> ""
            else -> "网络错误,请稍后再试"
        }
        // Reached by every branch except the logout path, even with an empty message such as for
        // cancellation.
        ToastUtils.showToast(context, msg)
    }
}
