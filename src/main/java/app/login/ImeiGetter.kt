/*
 * Returns the IMEI from DeviceIds, typed as a nullable Any through a function object.
 */
package app.login

import onekey.login.DeviceIds

object ImeiGetter : () -> Any? {
    override fun invoke(): Any? {
        return DeviceIds.getImei()
    }
}
