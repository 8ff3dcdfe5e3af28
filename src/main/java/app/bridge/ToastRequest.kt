/*
 * Event carrying a toast switch and message as mutable public fields.
 */
package app.bridge

import event.BaseEvent

class ToastRequest(@JvmField var showToast:Int,@JvmField var toastMsg: String):BaseEvent()
