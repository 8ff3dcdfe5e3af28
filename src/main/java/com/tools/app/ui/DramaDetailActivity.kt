package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.tools.app.base.BaseActivity
import com.tools.app.db.Drama

/** The drama's page; for now it shows the drama's title (its player comes with the detail page). */
class DramaDetailActivity : BaseActivity() {

    val drama: Drama? by lazy { intent.getParcelableExtra<Drama>(EXTRA_DRAMA) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            text = drama?.title
        })
    }

    companion object {
        private const val EXTRA_DRAMA = "drama"

        fun start(context: Context, drama: Drama) {
            val intent = Intent(context, DramaDetailActivity::class.java).putExtra(EXTRA_DRAMA, drama)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
