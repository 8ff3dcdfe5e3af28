/*
 * Checks how DegradeConfig reads per-merchant H5 switches from the settings held by
 * CJPaySettingsManager. It also checks how ForgetPassNavigator chooses between a configured scheme
 * and the H5 page. Settings are set as JSON on the shared singleton. tearDown clears the settings,
 * the scheme listener and the H5 service, so no state carries over into the next test.
 */
package pay.degrade

import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.CJPaySettingsManager

/** The cashier's H5 switches from its settings, and where forget-password goes. */
@RunWith(RobolectricTestRunner::class)
class DegradeTest {
    /**
     * A process-wide singleton shared with the code under test; each setSettings call replaces
     * everything held before.
     */
    private val settings = CJPaySettingsManager.getInstance()

    @After
    fun tearDown() {
        settings.setSettings(null)
        CJPayCallBackCenter.getInstance().setOpenSchemeWithContextListener(null)
        CJPayServiceManager.getInstance().registerIService(ICJPayH5Service::class.java, null)
    }

    @Test
    fun resolveDegradeReadsAMerchantsFlag() {
        val mappings = JSONArray().put(JSONObject(mapOf(
            "cjpay_merchant_id" to "M1", "cjpay_app_id" to "A1", "bdpay_merchant_id" to "B1", "bdpay_app_id" to "BA1",
            "is_pay_use_h5" to true, "is_card_list_use_h5" to false
        )))
        // cjpay_degrade holds the mapping array serialised as a string, not as a JSON array.
        settings.setSettings(JSONObject().put("cjpay_degrade", mappings.toString()))
        // M1 matches the row's cjpay_merchant_id. The result carries that row's merchant and app
        // ids, and is_pay_use_h5 is true.
        val pay = DegradeConfig.resolveDegrade("M1", "", DegradeConfig.payUseH5Key)
        assertEquals("M1" to "A1", pay.merchantId to pay.appId)
        assertTrue(pay.isNeedDegrade)
        // Asks for the card-list key, whose flag in the only row is false, so the answer is no
        // degrade.
        assertFalse(DegradeConfig.resolveDegrade("B1", "A9", DegradeConfig.cardListUseH5Key).isNeedDegrade)
        // M2 matches no row, so no degrade is needed.
        assertFalse(DegradeConfig.resolveDegrade("M2", "", DegradeConfig.payUseH5Key).isNeedDegrade)
    }

    @Test
    fun forgetPasswordOpensTheSchemeOrElseTheH5Page() {
        val context = RuntimeEnvironment.getApplication()
        val pages = mutableListOf<H5ParamBuilder>()
        // A recording H5 service captures the pages that would open instead of starting them.
        CJPayServiceManager.getInstance().registerIService(ICJPayH5Service::class.java, object : ICJPayH5Service {
            override fun startH5(builder: H5ParamBuilder) { pages += builder }
        })
        // With no forgetpass schema set, the navigator opens H5: the server host plus
        // /usercenter/setpass/guide?merchant_id=M1&app_id=A1, with the extra "&source=pay"
        // appended as given.
        ForgetPassNavigator.navigateToForgetPass("A1", "M1", context, "&source=pay")
        assertEquals("${CommonParamsUtils.getServerHost()}/usercenter/setpass/guide?merchant_id=M1&app_id=A1&source=pay",
            pages.single().getUrl())
        assertEquals("M1", (pages.single().getHostInfo() as JSONObject).getString("merchant_id"))

        val schemes = mutableListOf<String>()
        CJPayCallBackCenter.getInstance().setOpenSchemeWithContextListener { _, scheme -> schemes += scheme }
        // Once cjpay_migrate_to_lynx_schemas.forgetpass_schema is set, navigation goes through the
        // scheme listener instead.
        settings.setSettings(JSONObject().put("cjpay_migrate_to_lynx_schemas",
            JSONObject().put("forgetpass_schema", "sslocal://lynxview?page=forgetpass")))
        ForgetPassNavigator.navigateToForgetPass("A1", "M1", context, "&source=pay")
        // The scheme gets &merchant_id=M1&app_id=A1 but not the extra "&source=pay". pages.size
        // staying at 1 shows H5 was not opened again.
        assertEquals(listOf("sslocal://lynxview?page=forgetpass&merchant_id=M1&app_id=A1"), schemes)
        assertEquals(1, pages.size)
    }
}
