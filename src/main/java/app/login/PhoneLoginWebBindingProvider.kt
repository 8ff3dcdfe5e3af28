/*
 * Inflates the web client activity layout and builds a PlWebClientBinding from its child views,
 * looking each one up by ID. The lookups run in a fixed order, and the first absent view aborts
 * with a NullPointerException naming its resource. The binding is therefore built only when all
 * six IDs resolve. The root is cast to ConstraintLayout, so the layout's root element must be that
 * type.
 */
package app.login

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class PhoneLoginWebBindingProvider(
    private val activity: PhoneLoginWebClientActivity,
) : () -> PlWebClientBinding {
    override fun invoke(): PlWebClientBinding {
        // No parent is passed, so the inflated view is not attached to anything here.
        val rootView = activity.layoutInflater.inflate(R.layout.activity_pl_web_client, null, false)
        val backView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.back)
            ?: missingView(rootView, R.id.back)
        // The placeholder is required in the layout but not kept in the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.place_holder)
            ?: missingView(rootView, R.id.place_holder)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress)
            ?: missingView(rootView, R.id.progress)
        val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.toolbar)
            ?: missingView(rootView, R.id.toolbar)
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_web_title)
            ?: missingView(rootView, R.id.tv_web_title)
        val webContent = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.web_content)
            ?: missingView(rootView, R.id.web_content)
        return PlWebClientBinding(rootView as ConstraintLayout, backView, progressBar, toolbar, titleView, webContent)
    }

    /**
     * Returns Nothing, so each elvis branch above lets the lookup keep its non-null view type; the
     * message carries the full resource name of the ID.
     */
    private fun missingView(rootView: View, id: Int): Nothing {
        val resourceName = rootView.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
