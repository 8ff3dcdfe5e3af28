package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.tools.app.base.BaseActivity
import com.tools.app.mvi.Category
import com.tools.app.mvi.Data
import com.tools.app.ui.view.ThreeDramaView
import kotlinx.coroutines.launch

/** The dramas of one category ("all" on a category group), three a row. */
class FeedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = intent.getParcelableExtra<Category>(EXTRA_CATEGORY) ?: return finish()
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(content) })
        lifecycleScope.launch {
            Data.requestDramaByCategory2(category.name, 1).chunked(3).forEachIndexed { i, row ->
                content.addView(ThreeDramaView(this@FeedActivity).apply {
                    setGroupName(if (i == 0) category.name else "")
                    setData(row)
                })
            }
        }
    }

    companion object {
        const val EXTRA_CATEGORY = "category"

        fun start(context: Context, category: Category) {
            context.startActivity(Intent(context, FeedActivity::class.java).putExtra(EXTRA_CATEGORY, category))
        }
    }
}
