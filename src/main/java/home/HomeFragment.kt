/*
 * Runs the full-screen video feed: a vertical RecyclerView snapped one item at a time, with at
 * most one VideoView playing. Lists load through VideoListViewModel by page number. Like, follow
 * and view records go through StatusViewModel, whose three result streams are observed in
 * initListeners. The page counter, the two pending items and the playing view are plain fields
 * shared by the click handlers, observers and scroll listener on the main thread.
 */
package home

import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.BaseFragment
import app.viewmodel.GetFlowListCoroutine
import app.viewmodel.GetRecommendListCoroutine
import app.viewmodel.PutFollowCoroutine
import app.viewmodel.StatusViewModel
import app.viewmodel.VideoLikeCoroutine
import app.viewmodel.VideoListViewModel
import app.viewmodel.VideoViewCoroutine
import cn.freshplay.kanapp.R
import com.lxj.xpopup.XPopup
import com.xw.kanapp.model.VideoBean
import com.xw.kanapp.model.base.Page
import com.xw.kanapp.view.comment.CommentPopup
import statehandler.UiStateHelper
import util.ToastUtils

/**
 * Tab 0 "首页": the video feed, one video a page. The recommend list (default) or the followed list
 * loads 10 videos a page, more on load-more. A video shown is recorded as viewed (boolFinish false),
 * and again when its playback completes (boolFinish true). Like, follow and the comment popup are
 * opened from the item.
 */
class HomeFragment : BaseFragment() {
    /**
     * Both view models are scoped to this fragment and created on first access.
     */
    private val videoListViewModel: VideoListViewModel by lazy {
        ViewModelProvider(this).get(VideoListViewModel::class.java)
    }

    private val statusViewModel: StatusViewModel by lazy {
        ViewModelProvider(this).get(StatusViewModel::class.java)
    }

    private val adapter = HomeVideoAdapter()
    private val snapHelper = PagerSnapHelper()

    /** Page of the list now shown; 1 after a switch. */
    private var page = 1

    /** true while the followed list is shown, false for the recommend list. */
    private var followList = false

    /** Items whose like / follow request is running, updated when it succeeds. */
    private var likeItem: VideoBean? = null
    private var followItem: VideoBean? = null

    /** The video now playing. */
    private var playingView: VideoView? = null
    /**
     * Adapter position of playingView; NO_POSITION when nothing plays. This lets playCurrent tell
     * a new page from the same one.
     */
    private var playingPosition = RecyclerView.NO_POSITION

    /**
     * Looked up on every access; requireView throws if one of these is read while the fragment has
     * no view.
     */
    private val mVideoRv: RecyclerView get() = requireView().findViewById(R.id.mVideoRv)
    private val mRecommend: TextView get() = requireView().findViewById(R.id.mRecommend)
    private val mFollowList: TextView get() = requireView().findViewById(R.id.mFollowList)

    override fun getLayoutId() = R.layout.home_fragment

    override fun initViews() {
        mVideoRv.layoutManager = LinearLayoutManager(requireContext())
        mVideoRv.adapter = adapter
        // A changed row (like) is bound again in its own view, so a playing video keeps playing.
        (mVideoRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        snapHelper.attachToRecyclerView(mVideoRv)
        mVideoRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once the snap has settled, so a fling through several videos starts
                // just the last one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) playCurrent()
            }
        })

        adapter.addChildClickViewIds(R.id.mLike, R.id.mFollow, R.id.mComment)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            when (view.id) {
                // The current state is passed as boolCancel: a liked video is unliked, a
                // followed user unfollowed.
                R.id.mLike -> {
                    likeItem = item
                    // The item itself is kept so the success handler can update it; the request
                    // uses its current flag and id.
                    VideoLikeCoroutine(statusViewModel, item.selfLike, item.videoId)
                        .launch(statusViewModel.viewModelScope)
                }
                R.id.mFollow -> {
                    followItem = item
                    PutFollowCoroutine(statusViewModel, item.followed, item.videoOwnerId)
                        .launch(statusViewModel.viewModelScope)
                }
                else -> XPopup.Builder(requireContext())
                    .asCustom(CommentPopup(requireContext(), item.videoId)).show()
            }
        }

        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Advanced before the request; the error handler steps it back, so the next load-more
            // retries the same page.
            page++
            loadVideos()
        }

        mRecommend.setOnClickListener { switchList(false) }
        mFollowList.setOnClickListener { switchList(true) }
        mRecommend.isSelected = true
        // First load: recommend list, page 1.
        loadVideos()
    }

    override fun initListeners() {
        videoListViewModel.videoPageLiveData.observe(viewLifecycleOwner, Observer { state ->
            UiStateHelper.handleState(this, state,
                { data ->
                    @Suppress("UNCHECKED_CAST")
                    showPage(data as Page<VideoBean>?)
                },
                {
                    // The loading dialog shows only for a first page; load-more relies on the
                    // adapter's load-more footer instead.
                    if (page == 1) showLoading("")
                },
                { msg ->
                    if (page > 1) {
                        // A failed first page leaves page at 1 and the list as it was.
                        page--
                        adapter.loadMoreModule.loadMoreFail()
                    }
                    ToastUtils.showToast(requireContext(), msg as String)
                })
        })

        statusViewModel.mainResult.observe(viewLifecycleOwner, Observer { state ->
            UiStateHelper.handleState(this, state,
                {
                    likeItem?.let {
                        // Applied only after the server accepts. A liked video with 12 likes
                        // becomes 11 and unliked; an unliked one with 12 becomes 13 and liked.
                        it.totalLike += if (it.selfLike) -1 else 1
                        it.selfLike = !it.selfLike
                        notifyVideoChanged(it)
                    }
                },
                { showLoading("") },
                { msg -> ToastUtils.showToast(requireContext(), msg as String) })
        })

        statusViewModel.extraResult.observe(viewLifecycleOwner, Observer { state ->
            UiStateHelper.handleState(this, state,
                {
                    followItem?.let { followed ->
                        // Every video of that user shows the new follow state.
                        val follow = !followed.followed
                        // The new state is computed once before the loop, because the loop also
                        // rewrites followItem's own flag.
                        adapter.data.forEach { if (it.videoOwnerId == followed.videoOwnerId) it.followed = follow }
                        // The whole list is redrawn because any row may belong to that user.
                        adapter.notifyDataSetChanged()
                    }
                },
                { showLoading("") },
                { msg -> ToastUtils.showToast(requireContext(), msg as String) })
        })

        // View records run in the background: no loading dialog and no message.
        statusViewModel.subResult.observe(viewLifecycleOwner, Observer { state ->
            UiStateHelper.handleState(this, state, {}, {}, {})
        })
    }

    override fun onShow() {
        // Resumes the video kept from the last playCurrent; does nothing if none is playing.
        playingView?.start()
    }

    override fun onPause() {
        super.onPause()
        playingView?.pause()
    }

    private fun switchList(follow: Boolean) {
        // Tapping the list already shown does nothing, so that list is not reloaded.
        if (followList == follow) return
        followList = follow
        mRecommend.isSelected = !follow
        mFollowList.isSelected = follow
        // Back to page 1, so showPage replaces the list rather than appending to it.
        page = 1
        loadVideos()
    }

    private fun loadVideos() {
        if (followList) {
            GetFlowListCoroutine(videoListViewModel, page).launch(videoListViewModel.viewModelScope)
        } else {
            GetRecommendListCoroutine(videoListViewModel, page).launch(videoListViewModel.viewModelScope)
        }
    }

    private fun showPage(data: Page<VideoBean>?) {
        // A null page or null records counts as an empty page.
        val records = data?.records ?: arrayListOf()
        if (page == 1) {
            // Playback of the old list stops before its rows are replaced.
            stopPlaying()
            adapter.setList(records)
            mVideoRv.scrollToPosition(0)
            // Posted so the new rows are laid out before the snap view is looked up.
            mVideoRv.post { playCurrent() }
        } else {
            adapter.addData(records)
        }
        // Null data counts as zero pages. With pages = 3, page 2 keeps load-more going and page 3
        // ends it.
        if (page >= (data?.pages ?: 0)) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun notifyVideoChanged(item: VideoBean) {
        // Found by equality in the current list; an item no longer shown, as after a list switch,
        // is skipped.
        val index = adapter.data.indexOf(item)
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    /** Plays the video the pager rests on and records it as viewed; done again when it completes. */
    private fun playCurrent() {
        // Leaves playback as it is while no row is laid out or the snapped row has no item.
        val snapView = snapHelper.findSnapView(mVideoRv.layoutManager) ?: return
        val position = mVideoRv.getChildAdapterPosition(snapView)
        val item = adapter.getItemOrNull(position) ?: return
        // The same row again, as after a small scroll back, keeps playing without a second view
        // record.
        if (position == playingPosition) return
        stopPlaying()
        // If the row has no video view, nothing plays and playingPosition stays NO_POSITION, so
        // the next idle tries again.
        val videoView = snapView.findViewById<VideoView>(R.id.mVideo) ?: return
        playingView = videoView
        playingPosition = position
        // Captures this item, so the completion record names the video that finished.
        videoView.setOnCompletionListener {
            VideoViewCoroutine(statusViewModel, true, item.videoId).launch(statusViewModel.viewModelScope)
        }
        videoView.setVideoPath(item.videoPath)
        videoView.start()
        VideoViewCoroutine(statusViewModel, false, item.videoId).launch(statusViewModel.viewModelScope)
    }

    private fun stopPlaying() {
        // Resets both fields together so playCurrent treats the next row as new.
        playingView?.stopPlayback()
        playingView = null
        playingPosition = RecyclerView.NO_POSITION
    }
}
