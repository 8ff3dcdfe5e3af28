package com.tools.app.ui.view.player.custom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * One episode's video page: an ExoPlayer drawing into a TextureView, under its TikTokView. The player is
 * made on prepare or start and let go on release or on leaving the window; a tap pauses or plays on.
 */
class TikTokVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textureView = TextureView(context)
    private val tikTokView = TikTokView(context)
    private var player: ExoPlayer? = null
    private var url: String? = null
    private var listener: TikTokView.OnVideoPlayEndListener? = null
    /** The player was let go on a detach; a page the list attaches again (without binding it) loads anew. */
    private var releasedOnDetach = false

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            tikTokView.setPlaying(isPlaying)
            listener?.onPlayStateChanged(isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) listener?.onVideoPlayEnd()
        }
    }

    init {
        addView(textureView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(tikTokView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tikTokView.setOnClickListener {
            // A tap before any player exists does nothing.
            val current = player ?: return@setOnClickListener
            // playWhenReady, not isPlaying, so a buffering player counts as playing and the tap
            // pauses it.
            if (current.playWhenReady) pause() else start()
        }
    }

    fun setUrl(url: String?) {
        // The same url keeps the current player; a new url lets the old one go, and the next
        // prepare or start builds another.
        if (url == this.url) return
        release()
        this.url = url
    }

    fun setCover(url: String?) = tikTokView.setCover(url)

    fun setOnVideoPlayEndListener(listener: TikTokView.OnVideoPlayEndListener?) {
        this.listener = listener
    }

    /** Loads the video ahead, without playing it. */
    fun prepare() {
        obtainPlayer()
    }

    private fun obtainPlayer(): ExoPlayer? {
        // A view holds at most one player.
        player?.let { return it }
        // Without a url there is no player, and start plays nothing.
        val source = url ?: return null
        return ExoPlayer.Builder(context).build().also {
            it.setVideoTextureView(textureView)
            it.addListener(playerListener)
            it.setMediaItem(MediaItem.fromUri(source))
            // Loading starts here; play is only called by start.
            it.prepare()
            player = it
        }
    }

    /** Plays (a locked page's lock goes: its episode was unlocked). */
    fun start() {
        tikTokView.setLocked(false, null)
        obtainPlayer()?.play()
        tikTokView.setPlaying(true)
    }

    fun pause() {
        player?.pause()
        tikTokView.setPlaying(false)
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    fun release() {
        player?.run {
            // The listener goes first, so a released player sends no more news to the page.
            removeListener(playerListener)
            release()
        }
        player = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (releasedOnDetach) {
            releasedOnDetach = false
            // The page is loaded again but does not play until start.
            prepare()
        }
    }

    /** A page off the window (scrolled out, or its list gone) lets its player go. */
    override fun onDetachedFromWindow() {
        // Remembered only when a player existed, so a page that never loaded does not load on
        // reattach.
        releasedOnDetach = player != null
        release()
        super.onDetachedFromWindow()
    }

    /** A locked episode does not play and shows its lock; a tap on the lock asks [onUnlock] to unlock it. */
    fun setVideoDataLocked(locked: Boolean, onUnlock: ((Boolean?) -> Unit)?) {
        // A locked episode is paused before its lock shows.
        if (locked) pause()
        // The unlock callback is always given true.
        tikTokView.setLocked(locked) { onUnlock?.invoke(true) }
    }
}
