/*
 * Settings screen with three entries: a youth-mode dialog, the about screen and account
 * unregistration. Unregistration runs only after a TipDialog is confirmed with its right button.
 * It then clears app settings and local payment data, launches a payment status check, empties
 * every database table and finishes all activities.
 */
package com.tools.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.ActivityStack
import com.tools.app.databinding.ActivitySettingBinding
import com.tools.app.db.AppDatabase
import com.tools.app.ui.dialog.YoungModeDialog
import com.tools.pay.PaySdk
import app.dialog.TipDialog
import kotlinx.coroutines.launch

class SettingActivity : BaseActivity() {

    private val binding: ActivitySettingBinding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.youngText.setOnClickListener(this::onYoungModeClicked)
        binding.aboutText.setOnClickListener(this::onAboutClicked)
        binding.unregisterText.setOnClickListener(this::onUnregisterClicked)
    }

    private fun onYoungModeClicked(view: View?) {
        YoungModeDialog(this).show()
    }

    private fun onAboutClicked(view: View?) {
        val intent = Intent(this, AboutActivity::class.java)
        startActivity(intent)
    }

    private fun onUnregisterClicked(view: View?) {
        val content = getString(R.string.unregister_tip)
        val positiveButtonText = getString(com.pangrowth.empay.R.string.ok)
        // Only the right button is wired, so closing the dialog any other way leaves the account
        // untouched.
        TipDialog(this)
            .setContent(content)
            .setRightButton(positiveButtonText, this::onUnregisterConfirmed)
            .show()
    }

    private fun onUnregisterConfirmed(view: View?) {
        AppSettings.clearAll()
        // 清除支付相关信息
        lifecycleScope.launch {
            // The check is not awaited; the clean-up below and finishAll run right away, and the
            // coroutine is tied to this activity's lifecycle.
            PaySdk.isVipStopped()
        }
        PaySdk.clearLocalData()
        // 清除数据库数据
        AppDatabase.getInstance().clearAllTables()
        ActivityStack.finishAll()
    }
}
