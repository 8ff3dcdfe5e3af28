/*
 * Shows a drama's episodes as a vertical list of pages and plays the video on the page in view.
 * The Drama comes in through the fragment arguments. Once the view exists, a coroutine fetches the
 * episode list and feeds it to the inner adapter, which tags each row's TikTokVideoView with its
 * list position. Page callbacks from the layout manager lead to showEpisode, which pauses the
 * tracked players, releases distant ones, then starts the page or asks the PlaybackListener to
 * confirm an unlock. currentPosition, currentVideoView and activeVideoViews are shared by these
 * paths and are reset together when the view is destroyed.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseFragment
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.databinding.FragmentPlayBinding
import com.tools.app.databinding.ItemPlayBinding
import com.tools.app.db.Drama
import com.tools.app.mvi.Api
import com.tools.app.mvi.Data
import com.tools.app.mvi.DramaEpisodeInfo
import com.tools.app.ui.view.ViewPagerLayoutManager
import com.tools.app.ui.view.player.custom.ui.TikTokVideoView
import com.tools.app.ui.view.player.custom.ui.TikTokView
import kotlinx.coroutines.launch
import kotlin.math.abs

class PlayFragment : BaseFragment(), TikTokView.OnVideoPlayEndListener {
    /**
     * When a video ends, scrolls the list one position on after 500 ms; the page callbacks then
     * show the next episode.
     */
    override fun onVideoPlayEnd() {
        val action = {
            scrollToEpisode(getCurrentEpisodeNumber() + 1)
        }
        binding.recyclerView.postDelayed(action, 500)
    }

    /**
     * onItemSelected and confirmUnlock receive position + 1, while onFreeEpisodesLoaded receives
     * the num values from the loaded data; confirmUnlock's callback gets true to unlock and play.
     */
    interface PlaybackListener {
        fun onItemSelected(episodeNumber: Int, info: DramaEpisodeInfo)
        fun onPlayStateChanged(playing: Boolean)
        fun onFreeEpisodesLoaded(typedName: Set<Int>)
        fun confirmUnlock(episodeNumber: Int, unlocked: (Boolean) -> Unit)
    }

    /**
     * Inflated once and returned by every onCreateView call, so the same view tree is reused.
     */
    private val binding: FragmentPlayBinding by lazy {
        FragmentPlayBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The drama is stored under "data"; onCreate reads it back and falls back to an empty
         * Drama() when it is absent.
         */
        fun createInstance(drama: Drama): PlayFragment {
            val bundle = Bundle().apply {
                putParcelable("data", drama)
            }
            val fragment = PlayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var drama: Drama

    // 播放控制
    private var playHolder: BaseViewHolderWithBinding<ItemPlayBinding>? = null
    private var currentVideoView: TikTokVideoView? = null
    /**
     * Zero-based list position of the page on screen; -1 means none, which makes
     * getCurrentEpisodeNumber return 0.
     */
    private var currentPosition = -1 // 当前播放的Episode位置
    /**
     * Players that have been shown and not yet released; showEpisode adds to it,
     * releaseDistantVideos and releaseAllVideos remove from it.
     */
    private val activeVideoViews = mutableSetOf<TikTokVideoView>() // 跟踪已激活的VideoView

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val layoutManager by lazy {
        ViewPagerLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL)
    } // 视频列表 LayoutManager
    private val adapter = PlayAdapter() // 视频列表Adapter

    private val episodes = mutableListOf<DramaEpisodeInfo>() // 剧集列表
    private var listener: PlaybackListener? = null // 播放状态监听回调

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drama = arguments?.getParcelable("data") ?: Drama()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loading.isVisible = true
        loadEpisodes()
        binding.back.setOnClickListener(this::onBackClick)

        // 视频滑动监听
        var targetEpisode: Int? = drama.currentEpisode // 外部传入的要跳转的集数
        // targetEpisode is consumed by the first selection: a matching page is shown directly,
        // otherwise a scroll to it is posted. Example: currentEpisode 5 and first page 0 post a
        // scroll to position 4 and clear the target, so the next selection shows position 4.
        layoutManager.setOnViewPagerListener(object : ViewPagerLayoutManager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                currentPosition = position

                // 初始化时，跳转到指定集数
                if (targetEpisode != null) {
                    if (currentPosition == targetEpisode!! - 1) {
                        showEpisode(position)
                        targetEpisode = null // 清除目标集数，避免重复执行
                    } else {
                        // Posted so the scroll runs after the current callback returns rather than
                        // inside it.
                        binding.recyclerView.post {
                            scrollToEpisode(targetEpisode!!)
                            targetEpisode = null // 清除目标集数，避免重复执行
                        }
                    }
                } else {
                    showEpisode(position)
                }
            }

            // Only the current page's player is paused; releasing any other page does nothing
            // here.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (currentPosition == position) {
                    currentVideoView?.pause()
                }
            }

            override fun onPageChanged(position: Int, isNext: Boolean, autoPlay: Boolean) {
                // Skips re-showing the current page, which would seek it back to 0.
                if (currentPosition == position) return

                showEpisode(position)
            }
        })
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    /**
     * 释放较远的视频资源
     */
    private fun releaseDistantVideos(targetPosition: Int) {
        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        val iterator: MutableIterator<TikTokVideoView> = activeVideoViews.iterator()
        while (iterator.hasNext()) {
            val videoView = iterator.next()
            // Views without an Int tag are skipped and stay tracked.
            val videoPosition = videoView.tag as? Int ?: continue
            val distance: Int = abs(targetPosition - videoPosition)
            // Example: target 5 with views at 2, 3 and 4 releases only 2 (distance 3) and keeps 3
            // and 4.
            if (distance >= 3) { // 释放相距3个位置及以上的视频
                videoView.setOnVideoPlayEndListener(null)
                videoView.release()
                iterator.remove()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On return, replays the current page after 200 ms unless that episode is locked.
        if (!isEpisodeLocked(currentPosition + 1)) {
            binding.recyclerView.postDelayed({
                refreshCurrentPage()
            }, 200)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses every tracked player, not only the current one.
        activeVideoViews.forEach { videoView ->
            videoView.pause() // 暂停视频
        }
    }

    override fun onDestroyView() {
        // Players are released and the position reset before the base teardown runs.
        releaseAllVideos() // 释放所有视频资源
        super.onDestroyView()
    }

    /**
     * 获取第几集数据，集数从1开始
     */
    fun getEpisode(episodeNumber: Int): DramaEpisodeInfo? {
        // Returns null for 0, negative numbers or numbers beyond the list.
        return episodes.getOrNull(episodeNumber - 1)
    }

    /**
     * 获取当前第几集，集数从1开始
     */
    fun getCurrentEpisodeNumber(): Int {
        return currentPosition + 1
    }

    /**
     * 从接口加载该剧所有剧集信息
     */
    private fun loadEpisodes() {
        lifecycleScope.launch {
            val detail = Api.dramaEpisodeDetail(drama.dramaId)
            // The spinner is hidden and the list cleared whatever the result; a null detail or
            // null episodeInfo leaves the list empty with no free-episode callback.
            binding.loading.isVisible = false
            episodes.clear()
            detail ?: return@launch
            val loaded = detail.episodeInfo ?: return@launch

            episodes.addAll(loaded)
            adapter.notifyDataSetChanged()

            // 回调免费剧集
            val freeEpisodes = mutableSetOf<Int>()
            // An episode counts as free when its locked flag is 0.
            loaded.forEach { info ->
                if (info.locked == 0) {
                    freeEpisodes.add(info.num)
                }
            }
            listener?.onFreeEpisodesLoaded(freeEpisodes)
        }
    }

    /**
     * 判断当前剧集是否被锁定（VIP剧集且未开通VIP）
     */
    fun isEpisodeLocked(episodeNumber: Int): Boolean {
        // VIP data overrides every lock; numbers outside the list count as unlocked because null
        // == 1 is false.
        return !Data.hasVipData() && episodes.getOrNull(episodeNumber - 1)?.locked == 1
    }

    private fun refreshCurrentPage() {
        // Needs window focus and a real position, so a refresh with currentPosition -1 does
        // nothing.
        val window = requireActivity().hasWindowFocus() && currentPosition >= 0
        if (window) {
            showEpisode(currentPosition)
        }
    }

    /**
     * 显示指定位置的集数及其播放状态
     * @param position 要显示集数
     */
    private fun showEpisode(position: Int) {
        binding.index.text = "第${position + 1}集"
        // position must index episodes, since episodes[position] is read directly.
        listener?.onItemSelected(position + 1, episodes[position])

        // 获取当前显示的项
        val itemView = binding.recyclerView.getChildAt(0) ?: return
        val viewHolder = binding.recyclerView.getChildViewHolder(itemView) as? BaseViewHolderWithBinding<ItemPlayBinding>
        this.playHolder = viewHolder
        val player = viewHolder?.binding ?: return

        // 暂停之前的视频
        activeVideoViews.forEach { videoView ->
            videoView.setOnVideoPlayEndListener(null)
            videoView.pause()
        }

        // 释放较远的视频资源
        releaseDistantVideos(position)

        // 设置解锁监听
        player.videoView.setOnVideoPlayEndListener(this)
        player.videoView.setVideoDataLocked(isEpisodeLocked(position + 1)) { result ->
            onUnlockResult(position, result)
        }
        currentVideoView = player.videoView
        activeVideoViews.add(player.videoView)

        // 如果当前集数被锁定，请求解锁
        if (isEpisodeLocked(position + 1)) {
            this.listener?.confirmUnlock(position + 1) { result ->
                if (result) {
                    updateItemState(position) // 将该集标记为已解锁
                    player.videoView.seekTo(0) // 重置播放位置为开始
                    player.videoView.start() // 开始播放
                }
            }
        } else {
            // 如果当前集数未锁定，直接播放
            player.videoView.seekTo(0) // 重置播放位置为开始
            player.videoView.start() // 开始播放
        }
        // Set here as well because refreshCurrentPage also reaches showEpisode.
        currentPosition = position
    }

    /**
     * 处理解锁请求
     */
    private fun onUnlockResult(position: Int, result: Boolean?) {
        // Asks the listener again and, on true, clears the lock on the data and on whichever
        // player is current when the answer arrives, then restarts it from 0.
        listener?.confirmUnlock(position + 1) { result ->
            if (result) {
                updateItemState(position) // 将该集标记为已解锁
                currentVideoView?.setVideoDataLocked(false, null)
                currentVideoView?.seekTo(0) // 重置播放位置为开始
                currentVideoView?.start() // 开始播放
            }
        }
    }

    /**
     * 将指定位置的剧集标记为已解锁
     */
    private fun updateItemState(position: Int) {
        // Changes only the in-memory list; an out-of-range position is ignored.
        episodes.getOrNull(position)?.locked = 0
    }

    /**
     * 返回按钮点击事件处理
     */
    private fun onBackClick(view: View?) {
        requireActivity().finish()
    }

    /**
     * 滚动到指定集数
     */
    fun scrollToEpisode(targetEpisode: Int) {
        // recyclerView的position从0开始，集数episodeNumber从1开始
        layoutManager.scrollToPosition(targetEpisode - 1)
    }

    /**
     * 释放所有视频资源
     */
    private fun releaseAllVideos() {
        // Together with the reset of currentPosition to -1, this leaves the fragment with no
        // current page.
        currentVideoView = null
        activeVideoViews.forEach { videoView ->
            videoView.setOnVideoPlayEndListener(null)
            videoView.release()
        }
        activeVideoViews.clear()
        currentPosition = -1
    }

    /**
     * Callbacks fired before a listener is set are dropped through the safe calls.
     */
    fun setListener(listener: PlaybackListener) {
        this.listener = listener
    }

    override fun onPlayStateChanged(playing: Boolean) {
        listener?.onPlayStateChanged(playing)
    }

    /**
     * Inner class so it reads the fragment's episodes and drama directly.
     */
    inner class PlayAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemPlayBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemPlayBinding> {
            val player = ItemPlayBinding.inflate(LayoutInflater.from(activity), parent, false)
            val viewHolder = BaseViewHolderWithBinding(player)
            return viewHolder
        }

        override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemPlayBinding>, position: Int) {
            val episode = episodes[position]
            val player = holder.binding
            // The position stored here is what releaseDistantVideos measures distance from.
            player.videoView.tag = position
            player.videoView.setCover(drama.cover)
            player.videoView.setUrl(episode.videoUrl)
            // Every bound page except position 0 is prepared as soon as it is bound.
            if (position > 0) {
                player.videoView.prepare()
            }
        }

        override fun getItemCount(): Int {
            return episodes.size
        }
    }
}
