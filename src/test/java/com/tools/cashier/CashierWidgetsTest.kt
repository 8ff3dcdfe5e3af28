/*
 * Measures, lays out and draws two cashier widgets onto a black bitmap with native graphics, then
 * samples one pixel to prove each widget painted. The drawn helper fixes the view's size exactly,
 * so the sampled points always fall inside the view.
 */
package com.tools.cashier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.android.ttcjpaysdk.base.ui.widget.CJPayRoundRelativeLayout
import com.android.ttcjpaysdk.base.ui.widget.FlashLightingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The cashier's widgets built with their context and drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CashierWidgetsTest {

    private fun drawn(view: View, width: Int, height: Int): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A black background means any pixel still black after drawing was not painted by the
        // view.
        canvas.drawColor(Color.BLACK)
        view.draw(canvas)
        return bitmap
    }

    @Test
    fun flashLightingViewDrawsItsLight() {
        val bitmap = drawn(FlashLightingView(RuntimeEnvironment.getApplication()), 16, 8)
        // This is the centre of the 16×8 view, and it only has to differ from black.
        assertNotEquals(Color.BLACK, bitmap.getPixel(8, 4))
    }

    @Test
    fun roundRelativeLayoutDrawsItsContent() {
        val layout = CJPayRoundRelativeLayout(RuntimeEnvironment.getApplication())
        layout.setBackgroundColor(Color.RED)
        // The centre of the 20×20 layout must be exactly the red background colour.
        assertEquals(Color.RED, drawn(layout, 20, 20).getPixel(10, 10))
    }
}
