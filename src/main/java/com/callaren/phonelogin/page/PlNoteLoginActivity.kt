/*
 * Shows the SMS login page as a panel that slides up over a mask and hosts a navigation graph. It
 * is launched through obtain or start with a login flag and an open type. parseIntent reports the
 * open type to the login callback, picks the mask colour, passes the flag to the graph as a
 * default argument, and slides the panel in once it has been laid out. The activity joins
 * LoginPageListeners in onCreate and leaves in onDestroy, so PhoneLoginHelper.closeLoginPage can
 * finish it through onListener.
 */
package com.callaren.phonelogin.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.PlPageListener

import onekey.login.ActivityStyler
import onekey.login.AnimatorEndListener
import onekey.login.LoginPageListeners
import onekey.login.PhoneLoginLog
import onekey.login.KeyboardHelper

import app.login.PlNoteBindingProvider
import app.login.PlNoteCodeBinding

internal class PlNoteLoginActivity : AppCompatActivity(), PlPageListener, Bean {

    companion object {
        const val TYPE_EXTRA = "type_extra"
        internal const val STATE_EXTRA = "is_show_ali_login"
        internal const val STATE_EXTRA_OPEN_TYPE = "open_type"

        /** 一键登录失败后直接打开短信登录页 */
        fun start(context: Activity?, isShowAliLogin: Boolean) = obtain(context, isShowAliLogin, "dire_open")

        /** 打开短信登录页；context 不是 Activity（如授权页外）时另起任务栈 */
        fun obtain(context: Context?, isShowAliLogin: Boolean, openType: String) {
            // A null context makes this a silent no-op.
            context ?: return
            val intent = Intent(context, PlNoteLoginActivity::class.java)
                .putExtra(STATE_EXTRA, isShowAliLogin)
                .putExtra(STATE_EXTRA_OPEN_TYPE, openType)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The provider runs on first access; setContentView in onCreate is the first use.
     */
    private val binding: PlNoteCodeBinding by lazy(PlNoteBindingProvider(this))

    override fun finish() {
        // Slide the panel out first, then really finish
        binding.contentPanel.animate()
            .translationY(binding.contentPanel.height.toFloat())
            .setListener(AnimatorEndListener { super.finish() })
            .setDuration(200)
            .start()
    }

    private fun parseIntent() {
        val aliLoginStateValue = intent.getBooleanExtra(STATE_EXTRA, false)
        // A missing open type falls back to "dire_open", the same value start passes.
        val openType = intent.getStringExtra(STATE_EXTRA_OPEN_TYPE) ?: "dire_open"
        PhoneLoginLog.logError(PhoneLoginHelper.TAG, "openType:$openType")
        PhoneLoginHelper.mPlCallback?.onPageOpen(openType)
        // Only "one_login_open" leaves the mask transparent. Every other open type gets the
        // color_b3000000 dim.
        binding.maskLayout.setBackgroundColor(
            if (openType != "one_login_open")
                ContextCompat.getColor(this, R.color.color_b3000000)
            else
                Color.TRANSPARENT
        )
        val controller = (supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment).navController
        // The flag is wrapped in a Bundle under STATE_EXTRA and set as the default of graph
        // argument TYPE_EXTRA, so destinations read it as a Bundle.
        controller.graph.addArgument(
            TYPE_EXTRA,
            NavArgument.Builder().setDefaultValue(Bundle().apply {
                putBoolean(STATE_EXTRA, aliLoginStateValue)
            }).build()
        )
        // Posting waits for layout so height is nonzero; otherwise the start offset would be 0 and
        // there would be no slide.
        binding.contentPanel.post {
            playEnterAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super to turn off the window transition, because the panel
        // animation takes its place.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        ActivityStyler.applyStyle(this)
        // The contains check keeps at most one entry per instance, so closeLoginPage calls finish
        // on it only once.
        LoginPageListeners.items.run {
            PhoneLoginLog.logError(PhoneLoginHelper.TAG, "register:${contains(this@PlNoteLoginActivity)}")
            if (!contains(this@PlNoteLoginActivity)) {
                add(this@PlNoteLoginActivity)
            }
        }
        setContentView(binding.root)
        parseIntent()
    }

    override fun onDestroy() {
        // Removes the keyboard listener tied to this window before the activity goes away.
        KeyboardHelper.removeKeyboardListener(window)
        LoginPageListeners.items.run {
            PhoneLoginLog.logError(PhoneLoginHelper.TAG, "unRegister:${contains(this@PlNoteLoginActivity)}")
            if (contains(this@PlNoteLoginActivity)) {
                remove(this@PlNoteLoginActivity)
            }
        }
        super.onDestroy()
    }

    private fun playEnterAnimation() {
        binding.contentPanel.run {
            // The panel starts one full height below its resting place and slides up over 200 ms,
            // the same length as the exit in finish.
            translationY = height.toFloat()
            alpha = 1f
            animate()?.translationY(0f)?.setDuration(200)?.start()
        }
    }

    override fun onListener() {
        // Goes through the overridden finish, so closing from PhoneLoginHelper also plays the
        // slide-out.
        finish()
    }

}
