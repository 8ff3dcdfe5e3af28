// Stand-in for the A/B experiment platform's store: it keeps the experiment values it is given (by a host or a test),
// and its presence tells the cashier that the platform is there.
package com.bytedance.dataplatform

object ABExtraProvider {
    /** Experiment key -> the value the platform assigns. */
    val values = mutableMapOf<String, Any?>()
}
