package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.bytedance.sdk.djx.DJXSdk
import com.jzdj.orange.video.R
import com.tools.app.DetailPageEvent
import com.tools.app.base.BaseActivity
import com.tools.app.common.inflate
import com.tools.app.common.shareApp
import com.tools.app.databinding.ActivityDramaDetailBinding
import com.tools.app.db.AppDatabase
import com.tools.app.db.Drama
import com.tools.app.flowbus.post
import com.tools.app.mvi.Data
import com.tools.app.mvi.DramaEpisodeInfo
import com.tools.app.ui.dialog.ChooseDialog
import com.tools.app.ui.dialog.AdUnlockDialog

/**
 * A drama's page: its player (the app server's dramas in PlayFragment, the drama SDK's in that SDK's player),
 * title, description, follow, thumb-up, share, the episode chooser and the VIP entry. Locked episodes unlock
 * here; the drama is kept as recently watched with the episode reached.
 */
class DramaDetailActivity : BaseActivity(), PlayFragment.PlaybackListener {

    val drama: Drama? by lazy { intent.getParcelableExtra<Drama>(EXTRA_DRAMA) }

    private val binding by inflate<ActivityDramaDetailBinding>()
    private val dao get() = AppDatabase.getInstance().dramaDao()
    private val custom get() = drama?.type == "custom"
    /** The server drama's episode ids by number, as its player shows them. */
    private val episodeIds = mutableMapOf<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drama = drama ?: return finish()
        setContentView(binding.root)
        binding.title.text = drama.title
        binding.desc.text = drama.desc
        binding.choose.text = getString(R.string.choose_episode, drama.episodeCount)
        drama.followTime = dao.findById(drama.id)?.followTime ?: 0
        showFollow(drama)
        showLike(drama)
        binding.follow.setOnClickListener {
            drama.followTime = if (drama.followTime > 0) 0 else System.currentTimeMillis()
            dao.insert(drama)
            showFollow(drama)
        }
        binding.thumbUp.setOnClickListener {
            Data.setLiked(drama.id, !Data.isLiked(drama.id))
            showLike(drama)
        }
        binding.share.setOnClickListener { shareApp() }
        binding.choose.setOnClickListener { ChooseDialog(this, drama) { play(drama, it) }.show() }
        if (savedInstanceState == null) {
            val episode = drama.currentEpisode ?: 1
            if (custom) {
                val fragment = PlayFragment.createInstance(drama)
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, TAG_PLAYER).commitNow()
            } else {
                play(drama, episode)
            }
        }
        (supportFragmentManager.findFragmentByTag(TAG_PLAYER) as? PlayFragment)?.setListener(this)
    }

    private fun showFollow(drama: Drama) = binding.follow.setText(if (drama.followTime > 0) R.string.followed else R.string.follow)

    private fun showLike(drama: Drama) = binding.thumbUp.setText(if (Data.isLiked(drama.id)) R.string.thumb_upped else R.string.thumb_up)

    /** Plays [episode] (from 1): the server drama's player turns to it; the drama SDK's asks to unlock it first if locked. */
    private fun play(drama: Drama, episode: Int) {
        val player = supportFragmentManager.findFragmentByTag(TAG_PLAYER)
        if (custom) {
            (player as? PlayFragment)?.scrollToEpisode(episode)
            return
        }
        if (!drama.isUnlocked(episode) && !Data.hasVipData()) {
            confirmUnlock(episode) { if (it) play(drama, episode) }
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DJXSdk.createDramaFragment(drama.id, episode), TAG_PLAYER).commitNow()
        record(drama, episode)
    }

    /** Recently watched, at [episode]. */
    private fun record(drama: Drama, episode: Int) {
        drama.playProgress = episode.toLong()
        drama.lastPlayedTime = System.currentTimeMillis()
        dao.insert(drama)
    }

    override fun onItemSelected(episodeNumber: Int, info: DramaEpisodeInfo) {
        episodeIds[episodeNumber] = info.episodeId
        drama?.let { record(it, episodeNumber) }
    }

    override fun onPlayStateChanged(playing: Boolean) {
        binding.play.isVisible = !playing
    }

    /** The server's free (and already unlocked) episodes are the ones the chooser shows without a lock. */
    override fun onFreeEpisodesLoaded(typedName: Set<Int>) {
        drama?.source = typedName.sorted().joinToString(",")
    }

    /**
     * The unlock sheet for [episodeNumber]; [unlocked] hears whether it was unlocked. A reward video unlocks the
     * drama SDK's next free-count episodes, coins or VIP the one; the server keeps its own dramas' unlocks.
     */
    override fun confirmUnlock(episodeNumber: Int, unlocked: (Boolean) -> Unit) {
        val drama = drama ?: return unlocked(false)
        AdUnlockDialog(this, drama, episodeNumber, episodeIds[episodeNumber].orEmpty()) { code ->
            if (code.isNotEmpty()) {
                val count = if (code == "AD" && !custom) Data.pageSize else 1
                val episodes = drama.source.split(",").mapNotNull { it.trim().toIntOrNull() }.toSet() +
                    (episodeNumber until episodeNumber + count)
                drama.source = episodes.sorted().joinToString(",")
                if (!custom) dao.insert(drama)
            }
            unlocked(code.isNotEmpty())
        }.show()
    }

    override fun onDestroy() {
        DetailPageEvent.post()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_DRAMA = "drama"
        private const val TAG_PLAYER = "player"

        fun start(context: Context, drama: Drama) {
            val intent = Intent(context, DramaDetailActivity::class.java).putExtra(EXTRA_DRAMA, drama)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
