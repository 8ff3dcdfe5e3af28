package counter.ui

import android.content.Context

/**
 * One view that receives both counter-response and sign-info callbacks.
 */
interface CounterView : CounterResponseView, SignInfoView {
}
