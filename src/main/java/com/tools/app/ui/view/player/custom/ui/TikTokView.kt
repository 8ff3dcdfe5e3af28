package com.tools.app.ui.view.player.custom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.jzdj.orange.video.R
import com.tools.app.common.loadImage

/** What shows over a video: its cover until it plays, a play sign while paused, the lock of a locked episode. */
class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The player's news for its page. */
    interface OnVideoPlayEndListener {
        fun onVideoPlayEnd()
        fun onPlayStateChanged(playing: Boolean)
    }

    private val cover: ImageView
    private val playSign: View
    private val lock: View

    init {
        inflate(context, R.layout.layout_tik_view, this)
        cover = findViewById(R.id.cover)
        playSign = findViewById(R.id.play)
        lock = findViewById(R.id.lock)
    }

    fun setCover(url: String?) {
        cover.loadImage(url)
        // Each new cover shows again until the video plays.
        cover.isVisible = true
    }

    /** Playing: cover and play sign go; paused: the play sign shows. */
    fun setPlaying(playing: Boolean) {
        if (playing) cover.isVisible = false
        // The play sign stays hidden while the lock is on show.
        playSign.isVisible = !playing && !lock.isVisible
    }

    /** A locked episode shows its lock; a tap on it calls [onUnlockClick]. */
    fun setLocked(locked: Boolean, onUnlockClick: (() -> Unit)?) {
        lock.isVisible = locked
        // The click listener is replaced on every call; with a null callback a tap on the lock
        // does nothing.
        lock.setOnClickListener { onUnlockClick?.invoke() }
        if (locked) playSign.isVisible = false
    }
}
