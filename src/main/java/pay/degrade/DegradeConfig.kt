/*
 * Finds whether a merchant's flow should degrade to H5, using the "cjpay_degrade" settings string.
 * The setting is parsed as a JSON array, wrapped under "degrade_infos" and turned into a
 * CJPayDegradeBean, which is stored in the private degradeBean field on each call. keyName must
 * equal one of the five key properties. The matching branch takes the first entry whose merchant
 * id matches and copies ids and a flag into the result. A missing setting, a parse error, an
 * unknown key or no match returns a default DegradeResultBean.
 */
package pay.degrade

import com.android.ttcjpaysdk.base.settings.bean.CJPayDegradeBean
import com.android.ttcjpaysdk.base.settings.bean.DegradeResultBean
import json.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import settings.CJPaySettingsManager

object DegradeConfig {

    /**
     * keyName is compared against these values with ==; the private setters keep them read-only
     * outside this object.
     */
    var cardListUseH5Key = "is_card_list_use_h5"
        private set

    var balanceRechargeUseH5Key = "is_balance_recharge_use_h5"
        private set

    fun resolveDegrade(merchantId: String, appId: String, keyName: String): DegradeResultBean {
        val degradeResultBean = DegradeResultBean()
        // A null setting skips parsing and yields the default result.
        val degradeString = CJPaySettingsManager.getInstance().getSettingString("cjpay_degrade")
        if (degradeString != null) {
            try {
                // A string that is not a JSON array throws here and is caught below.
                val degradeInfos = JSONArray(degradeString)
                val jsonObject = JSONObject()
                jsonObject.put("degrade_infos", degradeInfos)
                // Every call replaces the stored bean with a fresh parse.
                degradeBean = JsonParser.fromJson(jsonObject, CJPayDegradeBean::class.java)
                if (degradeBean != null) {
                    // Only the pay key matches on cjpay_merchant_id; every other branch matches on
                    // bdpay_merchant_id.
                    if (keyName == payUseH5Key) {
                        for (merchantMapping in degradeBean!!.degrade_infos) {
                            if (merchantId == merchantMapping.cjpay_merchant_id) {
                                degradeResultBean.merchantId = merchantMapping.cjpay_merchant_id
                                degradeResultBean.appId = merchantMapping.cjpay_app_id
                                degradeResultBean.isNeedDegrade = merchantMapping.is_pay_use_h5
                                break
                            }
                        }
                        return degradeResultBean
                    } else if (keyName == cardListUseH5Key) {
                        for (merchantMapping in degradeBean!!.degrade_infos) {
                            if (merchantId == merchantMapping.bdpay_merchant_id) {
                                // The card-list branch copies the caller's own ids instead of the
                                // entry's ids.
                                degradeResultBean.merchantId = merchantId
                                degradeResultBean.appId = appId
                                degradeResultBean.isNeedDegrade = merchantMapping.is_card_list_use_h5
                                break
                            }
                        }
                        return degradeResultBean
                    } else if (keyName == balanceWithdrawUseH5Key) {
                        for (merchantMapping in degradeBean!!.degrade_infos) {
                            // An entry with a matching id but a false flag is skipped, so the scan
                            // continues. When a match is found here, isNeedDegrade is always true.
                            if (merchantId == merchantMapping.bdpay_merchant_id && merchantMapping.is_balance_withdraw_use_h5) {
                                degradeResultBean.merchantId = merchantMapping.cjpay_merchant_id
                                degradeResultBean.appId = merchantMapping.cjpay_app_id
                                degradeResultBean.isNeedDegrade = merchantMapping.is_balance_withdraw_use_h5
                                // This branch has no return of its own and reaches the shared
                                // return at the end, with the same result.
                                break
                            }
                        }
                    } else if (keyName == balanceRechargeUseH5Key) {
                        for (merchantMapping in degradeBean!!.degrade_infos) {
                            if (merchantId == merchantMapping.bdpay_merchant_id && merchantMapping.is_balance_recharge_use_h5) {
                                degradeResultBean.merchantId = merchantMapping.cjpay_merchant_id
                                degradeResultBean.appId = merchantMapping.cjpay_app_id
                                degradeResultBean.isNeedDegrade = merchantMapping.is_balance_recharge_use_h5
                                break
                            }
                        }
                        return degradeResultBean
                    } else if (keyName == bdpayUseH5Key) {
                        for (merchantMapping in degradeBean!!.degrade_infos) {
                            if (merchantId == merchantMapping.bdpay_merchant_id) {
                                // The bdpay key reports the entry's bdpay ids rather than its
                                // cjpay ids.
                                degradeResultBean.merchantId = merchantMapping.bdpay_merchant_id
                                degradeResultBean.appId = merchantMapping.bdpay_app_id
                                degradeResultBean.isNeedDegrade = merchantMapping.is_bdpay_use_h5
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is only printed, and the default result is returned.
                e.printStackTrace()
            }
        }
        return degradeResultBean
    }

    /**
     * Holds the most recent parse and is read only inside resolveDegrade.
     */
    private var degradeBean: CJPayDegradeBean? = null

    var payUseH5Key = "is_pay_use_h5"
        private set

    var bdpayUseH5Key = "is_bdpay_use_h5"
        private set

    var balanceWithdrawUseH5Key = "is_balance_withdraw_use_h5"
        private set
}
