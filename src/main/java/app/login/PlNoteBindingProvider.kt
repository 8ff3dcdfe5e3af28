/*
 * Inflates the note-code activity layout and wraps it in a PlNoteCodeBinding together with its nav
 * host container. A missing pl_nav_host_fragment child throws a NullPointerException that carries
 * the ID's resource name.
 */
package app.login

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity

internal class PlNoteBindingProvider(
    private val activity: PlNoteLoginActivity,
) : () -> PlNoteCodeBinding {
    override fun invoke(): PlNoteCodeBinding {
        val rootView = activity.layoutInflater.inflate(R.layout.activity_pl_note_code, null, false)
        val navHost = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.pl_nav_host_fragment)
        if (navHost == null) {
            val resourceName = rootView.getResources().getResourceName(R.id.pl_nav_host_fragment)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } else {
            // The same root view is passed twice, once cast to ConstraintLayout and once as the
            // plain inflated view.
            return PlNoteCodeBinding(rootView as ConstraintLayout, navHost, rootView)
        }
    }
}
