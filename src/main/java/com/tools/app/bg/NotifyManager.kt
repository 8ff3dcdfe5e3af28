/*
 * Requests recommended dramas and, given at least three, notifies three picked at random.
 */
package com.tools.app.bg

import com.tools.app.mvi.Data

suspend fun showDramaNotification() {
    val list = Data.requestAllDramaByRecommend(1, 50)
    if (list.isEmpty())return
    if (list.size>=3){
        NotificationHelper.showHotNotification(list.shuffled().take(3))
    }
}
