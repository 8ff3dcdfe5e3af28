/*
 * Keeps a fixed list of bridge method classes and registers all of them with an XBridgeRegistry in
 * one call. A registry that never gets this call has none of them.
 */
package bridge

import com.bytedance.ies.xbridge.XBridgeRegistry

/**
 * The ttcjpay.* methods a page may call; the registry files each under its @XBridgeMethod name.
 */
object BridgeMethods {
    /**
     * The list order is also the order in which the classes are registered.
     */
    private val methods = listOf(
        AbTestMethod::class.java, AlogMethod::class.java, AuthAlipayMethod::class.java,
        BioPaymentShowStateMethod::class.java, ChooseMediaMethod::class.java, CloseCallbackMethod::class.java,
        DeviceInfoMethod::class.java, EncryptMethod::class.java, FaceVerificationMethod::class.java,
        FaceppMethod::class.java, GetPhoneInfoMethod::class.java, GetSettingsMethod::class.java,
        GoSettingsMethod::class.java, IsAppInstalledMethod::class.java, OcrMethod::class.java,
        OpenAppBySchemeMethod::class.java, SendDeviceInfoMethod::class.java, SignAlipayMethod::class.java,
        SwitchBioPaymentStateMethod::class.java, TtpayMethod::class.java, UploadMediaMethod::class.java,
        VipInfoMethod::class.java
    )

    @JvmStatic
    fun registerAll(registry: XBridgeRegistry) {
        // register is passed as a bound reference and runs once for each class, in list order.
        methods.forEach(registry::register)
    }
}
