/*
 * Event recording which source string it came from, checked against two constants.
 */
package app.bridge

import event.BaseEvent

/**
 * A from value equal to neither constant makes both checks return false.
 */
class FacePlusSource(private val from: String = ""):BaseEvent(){

    companion object{
        const val H5_SOURCE = "face_plus_from_h5"
        const val BULLET_SOURCE = "face_plus_from_bullet"
    }

    fun isFromH5():Boolean{
        return H5_SOURCE == from
    }

    fun isFromBullet():Boolean{
        return BULLET_SOURCE == from
    }

}
