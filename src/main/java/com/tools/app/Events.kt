package com.tools.app

/** The ad SDK is ready (sticky). */
object TtAdInitEvent

/** The drama SDK has started (sticky). */
object DjxInitEvents

/** The package config (login/agreement state) was loaded. */
object LoginEvents

/** A detail page closed: the main screen refreshes what it shows. */
object DetailPageEvent
