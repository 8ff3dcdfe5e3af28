/*
 * Clips a RelativeLayout's drawing, children included, to a rectangle with rounded corners chosen
 * by a mode string. draw saves the canvas and asks updatePath to rebuild the shared clipPath,
 * which happens only when width, height or radius changed since the last build. It then clips,
 * draws the content through super.draw, and restores the canvas. The mode defaults to all four
 * corners and the radius to 0, so with these defaults the clip is just the view bounds.
 */
package com.android.ttcjpaysdk.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

class CJPayRoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * updatePath compares roundMode against these mode strings. A string that matches none of its
     * branches leaves the path empty after reset.
     */
    enum class RoundMode(val mode: String, private val description: String) {
        // 无圆角
        MODE_NONE("none", "无圆角"),
        // 四个圆角
        MODE_ALL("all", "四个圆角"),
        // 左边两个圆角
        MODE_LEFT("left", "左边两个圆角"),
        // 上面两个圆角
        MODE_TOP("top", "上面两个圆角"),
        // 右边两个圆角
        MODE_RIGHT("right", "右边两个圆角"),
        // 下面两个圆角
        MODE_BOTTOM("bottom", "下面两个圆角"),
    }

    /**
     * Size and radius that the current clipPath was built for. Because they start at 0, a first
     * draw at zero size with radius 0 skips the build.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastCornerRadius = 0
    private var clipPath: Path? = Path()
    private var roundMode: String? = RoundMode.MODE_ALL.mode
    private var cornerRadius: Int = 0


    /**
     * 更新裁剪区域，仅当区域大小或圆角弧度变更时
     */
    private fun updatePath() {
        if (width == lastWidth && height == lastHeight && lastCornerRadius == cornerRadius) {
            return
        }
        lastWidth = width
        lastHeight = height
        lastCornerRadius = cornerRadius

        clipPath?.reset()
        val rectF = RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat())
        val direction = Path.Direction.CW
        when (roundMode) {
            RoundMode.MODE_ALL.mode -> {
                clipPath?.addRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), direction)
            }
            RoundMode.MODE_LEFT.mode -> {
                // Radii come as x,y pairs in this order: top-left, top-right, bottom-right,
                // bottom-left. Here only the first and last pairs, the left corners, get
                // cornerRadius.
                clipPath?.addRoundRect(rectF, floatArrayOf(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f, 0f, 0f, cornerRadius.toFloat(), cornerRadius.toFloat()), direction)
            }
            RoundMode.MODE_TOP.mode -> {
                clipPath?.addRoundRect(rectF, floatArrayOf(cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f, 0f, 0f), direction)
            }
            RoundMode.MODE_RIGHT.mode -> {
                clipPath?.addRoundRect(rectF, floatArrayOf(0f, 0f, cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f), direction)
            }
            RoundMode.MODE_BOTTOM.mode -> {
                clipPath?.addRoundRect(rectF, floatArrayOf(0f, 0f, 0f, 0f, cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat()), direction)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // MODE_NONE skips both save and clip. -1 marks that no restore is needed, because a real
        // save count is never -1.
        val saveCount = if (roundMode != RoundMode.MODE_NONE.mode) {
            canvas.save().also {
                updatePath()
                clipPath?.let { it1 -> canvas.clipPath(it1) }
            }
        } else {
            -1
        }
        super.draw(canvas)
        if (saveCount != -1) {
            // Restoring to the saved count removes the clip, so it does not affect anything drawn
            // after this view.
            canvas.restoreToCount(saveCount)
        }
    }

    private fun setCornerRadius(radius: Int) {
        // A negative radius is ignored and the previous value is kept.
        if (radius < 0) return
        cornerRadius = radius
    }

    private fun setRoundMode(roundMode: String?) {
        // A null or empty string keeps the current mode.
        if (roundMode != null) {
            if (roundMode.isNotEmpty()) {
                this.roundMode = roundMode
            }
        }
    }
}
