/*
 * Styles list-row views: ellipsized labels, badge or muted tag backgrounds, and icons loaded by
 * URL. Image loading tags both image views with the URL before the asynchronous load starts. The
 * callback compares those tags when it returns, so a result that arrives after a view was rebound
 * to another URL is ignored. Background styling recolors a view only when its background is a
 * GradientDrawable.
 */
package app.pay2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.empay.proguard.animation.DouyinUtils
import com.bytedance.sdk.empay.proguard.image.ImageLoader
import com.pangrowth.empay.R

class ViewStyles {

    companion object {

        fun setEllipsizedText(context: Context, textView: TextView, text: String?) {
            if (TextUtils.isEmpty(text)) {
                textView.visibility = GONE
                return
            }
            // Caps the label at 120 dp on a single line and cuts overflow from the middle, so both
            // ends stay visible.
            textView.maxWidth = DouyinUtils.dp2px(context, 120f)
            textView.ellipsize = TextUtils.TruncateAt.MIDDLE
            textView.isSingleLine = true
            textView.visibility = VISIBLE
            textView.text = text
        }

        fun loadImageInto(mainImageView: ImageView, secondaryImageView: ImageView, url: String?, hideSecondaryOnSuccess: Boolean) {
            if (!TextUtils.isEmpty(url)) {
                // ImageLoadCallback later compares against these tags, so they must be set before
                // the load starts.
                mainImageView.tag = url
                secondaryImageView.tag = url
                loadImage(url, mainImageView, secondaryImageView, hideSecondaryOnSuccess)
            } else {
                // An empty URL clears the tags, which also makes any load still in flight for
                // these views be ignored.
                mainImageView.tag = null
                secondaryImageView.tag = null
                mainImageView.setImageBitmap(null)
                secondaryImageView.visibility = GONE
            }
        }

        private fun applyBadgeStyle(badgeView: TextView?, context: Context) {
            if (badgeView == null) return

            val cornerRadiusPx = DouyinUtils.dp2px(context, 2f)
            val background = badgeView.background as? GradientDrawable

            badgeView.gravity = Gravity.CENTER_VERTICAL
            val horizontalPaddingPx = DouyinUtils.dp2px(context, 4f)
            badgeView.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0)
            // Fixes the badge at 16 dp tall with 4 dp side padding, writing into the view's
            // existing layout params.
            badgeView.layoutParams.height = DouyinUtils.dp2px(context, 16f)

            background?.apply {
                setColor(Color.parseColor("#ffffff"))
                try {
                    badgeView.setTextColor(Color.parseColor("#FE2C55"))
                    setStroke(DouyinUtils.dp2px(context, 0.5f), Color.parseColor("#80FE2C55"))
                    cornerRadius = cornerRadiusPx.toFloat()
                } catch (e: Exception) {
                    badgeView.setTextColor(Color.parseColor("#FE2C55"))
                    setStroke(DouyinUtils.dp2px(context, 0.5f), Color.parseColor("#80FE2C55"))
                    cornerRadius = cornerRadiusPx.toFloat()
                }
            }
        }

        fun applyTextStyle(textView: TextView?, context: Context?, textColor: String, strokeColor: String, fillColor: String, cornerRadius: Float) {
            if (textView == null || context == null) return

            val background = textView.background as? GradientDrawable
            // Color strings go through Color.parseColor, which throws on a malformed value, and
            // the corner radius is given in dp and converted to pixels.
            textView.setTextColor(Color.parseColor(textColor))
            background?.apply {
                setStroke(DouyinUtils.dp2px(context, 0.5f), Color.parseColor(strokeColor))
                setColor(Color.parseColor(fillColor))
                this.cornerRadius = DouyinUtils.dp2px(context, cornerRadius).toFloat()
            }
        }

        fun applyStyleByState(textView: TextView?, context: Context, isSelected: Boolean, iconResId: Int) {
            // Selected views get the badge style; all others get the muted colors with 2 dp
            // corners.
            if (isSelected) applyBadgeStyle(textView, context)
            else applyTextStyle(textView, context, "#57404040", "#57c8cad0", "#57c8cad0", 2f)
        }

        fun loadImage(url: String?, mainImageView: ImageView, secondaryImageView: ImageView, hideSecondaryOnSuccess: Boolean) {
            // The placeholder icon shows until the loader reports back.
            mainImageView.setImageBitmap(null)
            mainImageView.setImageResource(R.drawable.cj_pay_bg_payment_icon_unable)

            val listener = ImageLoadCallback(url, mainImageView, secondaryImageView, hideSecondaryOnSuccess)

            // The callback keeps the URL it was created for, which is how it detects stale
            // results.
            ImageLoader.Companion.getInstance().loadImage(url, listener)
        }

        class ImageLoadCallback(
            private val url: String?,
            private val mainImageView: ImageView,
            private val secondaryImageView: ImageView,
            private val hideSecondaryOnSuccess: Boolean
        ) : ImageLoader.ImageLoadListener {

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                // A result for a URL this view no longer holds is dropped: a view bound to A and
                // then rebound to B ignores A's late bitmap.
                if (url != mainImageView.tag) return

                mainImageView.setImageBitmap(bitmap)
                mainImageView.visibility = VISIBLE

                // The secondary view is only touched if it still belongs to the same url
                if (url == secondaryImageView.tag) {
                    if (hideSecondaryOnSuccess) secondaryImageView.visibility = GONE
                    else secondaryImageView.visibility = VISIBLE
                }
            }

            /**
             * Failure hides and clears the main view and leaves the secondary view as it is. A
             * failure for an earlier url is dropped, like a late success.
             */
            override fun onBitmapFailed(bitmap: Bitmap?) {
                if (url != mainImageView.tag) return
                mainImageView.visibility = GONE
                mainImageView.setImageBitmap(null)
            }
        }

    }

}
