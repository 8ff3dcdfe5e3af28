/*
 * A hand-written view binding for the agreement dialog. inflate builds the view tree, looks up its
 * three text views by id and exposes them alongside the root.
 */
package app.login

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.callaren.phonelogin.R

/**
 * pl_dialog_verify_login_layout：协议确认弹窗（协议链接、取消、同意）。
 */
class PlDialogVerifyLoginLayoutBinding(
    private val rootView: LinearLayout,
    val tvDialogContent: TextView,
    val tvDialogCancel: TextView,
    val tvDialogAgree: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): PlDialogVerifyLoginLayoutBinding {
            // No parent is given, so the XML root's layout params are not applied. The cast throws
            // if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.pl_dialog_verify_login_layout, null, false) as LinearLayout
            return PlDialogVerifyLoginLayoutBinding(
                root, root.findViewById(R.id.tvDialogContent), root.findViewById(R.id.tvDialogCancel),
                root.findViewById(R.id.tvDialogAgree)
            )
        }
    }
}
