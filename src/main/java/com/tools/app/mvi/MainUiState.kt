/*
 * Immutable state for the main screen, starting from page 0 and empty lists; copy lets one load
 * replace a single list while keeping the others.
 */
package com.tools.app.mvi

import com.tools.app.db.Drama

data class MainUiState(
    val loadedPage: Int = 0,
    val bannerData: List<BannerData> = emptyList(),
    val recommendData: List<Drama> = emptyList(),
    val recentlyData: List<Drama> = emptyList(),
    val followData: List<Drama> = emptyList(),
    val dramaData: List<Drama> = emptyList()
)
