/*
 * Holds the in-app web page's views: a toolbar with a back button and title, a progress bar and
 * the FrameLayout that holds the web content. The views are passed in already found.
 */
package app.login

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * activity_pl_web_client：标题栏（返回、标题）、进度条与网页容器。
 */
class PlWebClientBinding(
    private val rootView: ConstraintLayout,
    val back: AppCompatImageView,
    val progress: ProgressBar,
    val toolbar: ConstraintLayout,
    val tvWebTitle: AppCompatTextView,
    val webContent: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
