/*
 * Records one tap on a view as a ClickParam and hands it to PaySdk.reportClick. A press creates
 * the ClickParam with the down coordinates and time. The matching release adds the up coordinates
 * and time, pointer details, and the view's screen position and size, then reports it. The
 * ClickParam is held in a field between the two events.
 */
package pay.core

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.tools.pay.PaySdk
import com.tools.pay.entity.ClickParam

class ClickTouchListener(private val caseType: String) : View.OnTouchListener {
    private var clickParam: ClickParam? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            clickParam = ClickParam().apply {
                this.caseType = this@ClickTouchListener.caseType

                this.actionDownX = event.x
                this.actionDownY = event.y
                this.actionDownRawX = event.rawX
                this.actionDownRawY = event.rawY
                this.actionDownTs = System.currentTimeMillis()
            }
        } else if (event?.action == MotionEvent.ACTION_UP) {
            // Skipped when no down was recorded, so a release on its own reports nothing.
            clickParam?.apply {
                this.actionUpX = event.x
                this.actionUpY = event.y
                this.actionUpRawX = event.rawX
                this.actionUpRawY = event.rawY
                this.actionUpTs = System.currentTimeMillis()

                this.pressure = event.pressure
                this.size = event.size
                // Reads the tool type of the first pointer only.
                this.toolType = event.getToolType(0)
                this.deviceId = event.deviceId
                this.source = event.source


                val loc = IntArray(2)
                // If v is null, loc stays at 0,0 and the width and height fall back to 0.
                v?.getLocationOnScreen(loc)
                this.viewOriginRawX = loc[0]
                this.viewOriginRawY = loc[1]
                this.viewWidth = v?.width ?: 0
                this.viewHeight = v?.height ?: 0

                PaySdk.reportClick(this)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
