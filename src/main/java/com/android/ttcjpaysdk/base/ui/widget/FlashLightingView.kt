/*
 * Draws a looping light sweep by painting a bitmap, through a shader with LIGHTEN blending, over a
 * rectangle that fills the view. onSizeChanged decodes the bitmap, builds the shader, sizes the
 * rectangle and, when width is positive, posts startAnimation. Each animator frame shifts the
 * shader by the animated value times the view width and invalidates, so onDraw repaints the bitmap
 * at its new offset. onDetachedFromWindow cancels the animator.
 */
package com.android.ttcjpaysdk.base.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.pangrowth.empay.R

class FlashLightingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :View(context, attrs, defStyleAttr, 0){



    private var animator: ValueAnimator? = null
    private var paint: Paint? = null
    private var rect: RectF? = null
    private var bitmap: Bitmap? = null
    /**
     * Always 0, so the rectangle is drawn with square corners.
     */
    private val radius = 0f
    private var shader: BitmapShader? = null

    /**
     * The light sweeps across the view once every 1.5 s.
     */
    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        rect = RectF()
        // The value runs from -1 to 1 and is multiplied by width. For a width of 300, the bitmap
        // moves from offset -300, fully left of the view, to 300, fully right.
        animator = ValueAnimator.ofFloat(-1f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                shader?.setLocalMatrix(Matrix().apply { setTranslate(it.animatedValue as Float * width, 0f) })
                invalidate()
            }
        }
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if(rect != null && paint != null && canvas != null){
                canvas.drawRoundRect(rect!!, radius, radius, paint!!)
            }
        }catch (e: Exception){
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            // If decoding fails, bitmap keeps its previous value. If it was never decoded, no
            // shader is set and the animation never starts.
            bitmap = BitmapFactory.decodeResource(
                context?.resources, R.drawable.cj_pay_flick_icon
            )
        }catch (e: Exception){
        }

        if(bitmap != null){
            shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint?.setShader(shader)
            //LIGHTEN模式，哪个颜色亮展示哪个颜色
            paint?.setXfermode(PorterDuffXfermode(PorterDuff.Mode.LIGHTEN))
            rect?.set(0f,0f,w.toFloat(),h.toFloat())
            if(w>0){
                // Posting delays the start until after the current layout pass.
                post(object : Runnable{
                    override fun run() {
                        startAnimation()
                    }
                })
            }
        }
    }

    fun startAnimation(){
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animation repeats forever, so it is stopped once the view leaves the window.
        animator?.cancel()
    }

}
