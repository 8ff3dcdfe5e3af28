/*
 * Holds the note-code page's root, its panel container and its mask view. There is no inflate
 * here, so the views are passed in already found.
 */
package app.login

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * activity_pl_note_code：根布局是遮罩，底部面板是导航容器 pl_nav_host_fragment。
 */
class PlNoteCodeBinding(
    private val rootView: ConstraintLayout,
    val contentPanel: FragmentContainerView,
    val maskLayout: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
