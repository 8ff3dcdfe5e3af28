package com.tools.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jzdj.orange.video.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.databinding.ActivityAboutBinding
import com.tools.app.mvi.Data
import com.tools.app.utils.SpanUtils

class AboutActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call at the start of onCreate.
     */
    private val binding by lazy { ActivityAboutBinding.inflate(layoutInflater) }

    override fun isImmersive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.appVersion.text = "V1.1.1"
        binding.userAgreement.setOnClickListener { openUserAgreement(this) }
        binding.privacy.setOnClickListener { openPrivacyPolicy(this) }

        // An empty license_number leaves the license text blank instead of formatting the template
        // around nothing.
        if (getString(R.string.license_number).isNotEmpty()) {
            binding.license.text =
                getString(R.string.license, getString(R.string.license_number))
        } else {
            binding.license.text = ""
        }

        if (getString(R.string.copyright).isNotEmpty()) {
            binding.copyright.isVisible = true
            if (Data.pkgText.isNotEmpty()) {
                binding.hotline.isVisible = true
                binding.hotline.text = SpanUtils.with(binding.hotline)
                    .append(getString(R.string.hotline_prefix))
                    .append(Data.pkgText)
                    .setClickSpan(
                        ContextCompat.getColor(
                            this,
                            com.mobile.auth.R.color.colorPrimaryDark
                        ), false
                    ) { dialHotline(this, it) }
                    .create()
            } else {
                binding.hotline.isVisible = false
            }
        } else {
            binding.hotline.isVisible = false
            binding.copyright.isVisible = false
        }

    }


    companion object {

        /**
         * The parameter v is ignored. The number is read from Data.pkgText at tap time, not from
         * the text shown. ACTION_DIAL only fills in the dialer, and runCatching drops any failure
         * to start it.
         */
        private fun dialHotline(a: AboutActivity, v: View?) {
            runCatching {
                a.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${Data.pkgText}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }


    }

}
