/*
 * Concrete widget receiver that inherits all behavior from the abstract drama provider.
 */
package com.tools.app.bg

class RecentlyDramaWidget : DramaAppWidgetProvider() {
    // 4x3
}
