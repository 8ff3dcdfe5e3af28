// Stand-in for the Umeng push SDK's notification click handler base: its default handling is to do nothing.
package com.umeng.message

/**
 * This is an empty class in the stub. By default, Umeng's own class opens the app, a URL or an
 * activity, as the clicked message asks.
 */
open class UmengNotificationClickHandler
