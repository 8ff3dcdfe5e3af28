/*
 * Decides whether a retain dialog may appear and, if it may, builds and shows it. tryShowRetain
 * first calls canShowRetain, which takes the dialog type from RetainParams and checks the
 * per-trade-number record through KeepDialogHelper. showRetainDialog then turns RetainInfo and the
 * params into a RetainDialogContent, uses RetainDialog for types 1 and 2 and CommonDialog for any
 * other type, and wires each button to a RetainListener callback. Every callback carries a
 * tracking JSONObject that buildButtonJson or buildDiscountJson assembles from that same content.
 * Before the dialog is shown, reportExposure stores a record keyed by the trade number resolved
 * from params.tag.
 */
package app.retain

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.util.DialogUtils
import com.android.ttcjpaysdk.base.ui.data.RetainInfo
import com.bytedance.sdk.empay.proguard.dialog.CommonDialog
import com.bytedance.sdk.empay.proguard.dialog.RetainDialog
import com.pangrowth.empay.R
import org.json.JSONObject
import retain.KeepDialogHelper
import trade.TradeNoHelper

object RetainDialogHelper {

    /**
     * 数据展示弹窗类型
     */
    class RetainDialogContent(
        val title: String = "",
        val content: Any = "",
        val buttonText: String = "",
        val anotherVerify: String = "",
        val hasVoucher: Boolean = true,
        val doubleButtonVisible: Boolean = true,
        val exchangeDoubleBtn: Boolean = false
    )

    /**
     * button_name is 1 when isCancel is true and 0 otherwise. The three verify fields are added
     * only when isUnion is true, and callers pass content.doubleButtonVisible as isUnion.
     * verifyStr is the text of the button that switches verification, or "" for the other buttons.
     */
    private fun buildButtonJson(isUnion:Boolean,isCancel:Boolean,isDiscount:Boolean,retainInfo: RetainInfo?,retainType: Int,
                                buttonText: String,anotherVerify: String, verifyStr: String): JSONObject {
        val json = JSONObject()
        try {
            json.put("button_name", if (isCancel) 1 else 0)
            json.put("is_discount", if (isDiscount) 1 else 0)
            // With a null retainInfo the object holds only button_name and is_discount.
            if (retainInfo != null) {
                // The opt getters return 0 or "" when buildMsgJson left a key out. For example,
                // retainType 0 gives num 0, now "" and next "".
                if (retainInfo.isNewStyle()) {
                    val msgJson = buildMsgJson(retainInfo,retainType)
                    json.put("num", msgJson.optInt("num"))
                    json.put("now", msgJson.optString("now"))
                    json.put("next", msgJson.optString("next"))
                } else {
                    // Old-style info reports only the text between the '$' markers of the message
                    // chosen by retainType.
                    json.put("activity_label", extractHighlight(retainInfo,retainType))
                }
            }
            if (isUnion) {
                json.put("main_verify", buttonText)
                json.put("other_verify", anotherVerify)
                json.put("button_verify", verifyStr)
            }
        } catch (ignored: Exception){ }
        return json
    }

    /**
     * Holds the same fields as buildButtonJson except button_name and button_verify. It is sent
     * with onRetainConfirm just before the dialog is shown.
     */
    private fun buildDiscountJson(isUnion:Boolean,isDiscount:Boolean,retainInfo: RetainInfo?,retainType: Int,
                                  buttonText:String,anotherVerify: String): JSONObject {
        val json = JSONObject()
        try {
            json.put("is_discount", if (isDiscount) 1 else 0)
            if (retainInfo != null) {
                if (retainInfo.isNewStyle()) {
                    val msgJson = buildMsgJson(retainInfo,retainType)
                    json.put("num", msgJson.optInt("num"))
                    json.put("now", msgJson.optString("now"))
                    json.put("next", msgJson.optString("next"))
                } else {
                    json.put("activity_label", extractHighlight(retainInfo,retainType))
                }
            }
            if (isUnion) {
                json.put("main_verify", buttonText)
                json.put("other_verify", anotherVerify)
            }
        } catch (ignored: Exception){
        }
        return json
    }

    /**
     * Type 1 reads the text fields of RetainInfo and type 2 reads the bonus fields. Any other
     * type, or a null retainInfo, falls back to buildDefaultContent.
     */
    private fun buildDialogContent(
        act: Activity,
        retainType: Int,
        retainInfo: RetainInfo?,
        params: RetainParams
    ): RetainDialogContent {
        return retainInfo?.let {
            if (retainType == 1 || retainType == 2) {
                var buttonText = it.retain_button_text
                var anotherVerify = it.choice_pwd_check_way_title
                // Two buttons appear only when the params allow switching the verify method and
                // the info asks to show that option.
                val isUnionMode = params.isChoicePwdAllowed() && it.show_choice_pwd_check_way
                val isVerifyExchange = isUnionMode && params.showRetain
                // In exchange mode the labels swap. For example, a retain text "Keep" with a
                // choice title "Use password" makes the main button "Use password" and the other
                // button "Keep".
                if (isVerifyExchange) {
                    buttonText = it.choice_pwd_check_way_title
                    anotherVerify = it.retain_button_text
                }
                // The fallback runs after the swap, so an empty choice title on the main button
                // also becomes the default keep string.
                if (buttonText.isEmpty()) {
                    buttonText = act.getString(R.string.cj_pay_keep_window_keep)
                }
                // New-style info with buttons enabled passes the message list to the dialog;
                // otherwise the plain message string is passed.
                val content = if (it.isNewStyle() && params.isShowButton()) {
                    mapOf(
                        1 to it.retain_msg_text_list,
                        2 to it.retain_msg_bonus_list
                    )
                } else {
                    mapOf(
                        1 to it.retain_msg_text,
                        2 to it.retain_msg_bonus
                    )
                }
                // Only types 1 and 2 reach this point, so the lookup picks the text entry or the
                // bonus entry.
                RetainDialogContent(
                    title = it.title,
                    content = content[retainType] ?: "",
                    hasVoucher = true,
                    buttonText = buttonText,
                    anotherVerify = anotherVerify,
                    doubleButtonVisible = isUnionMode,
                    exchangeDoubleBtn = isVerifyExchange
                )
            } else {
                buildDefaultContent(params, act)
            }

        } ?: buildDefaultContent(params, act)
    }

    /**
     * 构造挽留文案列表的埋点数据
     */
    private fun buildMsgJson(retainInfo: RetainInfo?,retainType: Int): JSONObject {
        // Collects tracking fields from the message list matching retainType. Any type other than
        // 1 or 2, or a null retainInfo, returns an empty object.
        val json = JSONObject()
        retainInfo?.let {
            try {
                val list = when (retainType) {
                    1 -> it.retain_msg_text_list
                    2 -> it.retain_msg_bonus_list
                    else -> null
                }
                list?.let {
                    json.put("num", list.size)
                    // num is the list size. Items with voucher_type 1 fill "now" and items with
                    // voucher_type 2 fill "next", each as left_msg_right_msg. A later item of the
                    // same type replaces an earlier one, and other voucher types add nothing.
                    list.forEach { item ->
                        when (item.voucher_type) {
                            1 -> json.put("now", item.left_msg + "_" + item.right_msg)
                            2 -> json.put("next", item.left_msg + "_" + item.right_msg)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        return json
    }

    /**
     * 默认弹窗样式
     */
    private fun buildDefaultContent(params: RetainParams, act: Activity): RetainDialogContent {
        // The title and hasVoucher both follow isDiscountEnabled. doubleButtonVisible is true
        // here, so the JSON sent for the default dialog always contains the verify fields.
        return RetainDialogContent(
            title = if (params.isDiscountEnabled()) {
                act.getString(R.string.cj_pay_keep_window_title_discount)
            } else {
                act.getString(R.string.cj_pay_keep_window_title_no_discount)
            },
            content = "",
            buttonText = "",
            anotherVerify = "",
            hasVoucher = params.isDiscountEnabled(),
            doubleButtonVisible = true,
            exchangeDoubleBtn = false
        )
    }

    private fun reportExposure(tag: String, retainType: Int) {
        // An index outside the retain-types list stores an empty dialog type instead of throwing.
        val dialogType = if (retainType < 0 || retainType >= KeepDialogHelper.getRetainTypes().size) {
            ""
        } else {
            KeepDialogHelper.getRetainTypes()[retainType]
        }
        val orderNo = TradeNoHelper.instance.getTradeNo(tag)
        // The record uses the trade number for the tag, the page name at index 1 and the dialog
        // type string.
        KeepDialogHelper.saveRetainInfo(orderNo,KeepDialogHelper.getPageNames()[1], dialogType)
    }

    /**
     * 解析挽留信息中的高亮字段
     */
    private fun extractHighlight(retainInfo: RetainInfo?,retainType: Int): String {
        var msg = ""

        retainInfo?.let {
            msg = when (retainType) {
                1 -> it.retain_msg_text
                2 -> it.retain_msg_bonus
                else -> ""
            }
        }

        // Takes the text between the first and the last '$'. For example, "save $5$ now" gives "5"
        // and "$a$b$" gives "a$b". A message with no '$' or a single '$' gives "".
        val start = msg.indexOf('$')
        val end = msg.lastIndexOf('$')
        if (start != -1 && start < end) {
            msg = msg.substring(start + 1, end)
        } else {
            msg = ""
        }
        return msg
    }

    /**
     * 展示挽留营销弹窗
     */
    fun showRetainDialog(act: Activity, retainType: Int, params: RetainParams) {
        // The variable is nullable and declared before the builder so the CommonDialog listeners
        // can read it at click time, after build() has assigned it.
        var dialog: Dialog? = null
        val retainInfo = params.retainInfo
        val dialogStyle = params.getDialogStyle()
        val content = buildDialogContent(act, retainType, retainInfo, params)
        // Any type other than 1 or 2, including 0 and types from overridden resolvers, uses the
        // two-button CommonDialog.
        if (retainType == 1 || retainType == 2) {
            dialog = RetainDialog(act, dialogStyle).apply {
                setTitleText(content.title)
                setButtonText(content.buttonText)
                setAnotherVerifyText(content.anotherVerify)
                setContent(content.content)
                setActionListener(object : RetainDialog.ActionListener {
                    // Closing reports onRetainShown with isCancel false. The first argument of
                    // every callback here is content.hasVoucher.
                    override fun onCloseClick() {
                        DialogUtils.dismissSafely(this@apply)
                        params.callback.onRetainShown(content.hasVoucher, retainType, buildButtonJson(content.doubleButtonVisible,false,
                            content.hasVoucher,retainInfo,retainType,content.buttonText,content.anotherVerify,""))
                    }

                    override fun onMainButtonClick() {
                        DialogUtils.dismissSafely(this@apply)
                        // In exchange mode the main button carries the switch-verify label, so it
                        // reports onError with retainType as the code and the main label as
                        // button_verify. Otherwise it reports onRetainCancel.
                        if (content.exchangeDoubleBtn) {
                            params.callback.onError(retainType, buildButtonJson(content.doubleButtonVisible,true,
                                content.hasVoucher,retainInfo,retainType,content.buttonText,content.anotherVerify,content.buttonText))
                        } else {
                            params.callback.onRetainCancel(content.hasVoucher, retainType, buildButtonJson(content.doubleButtonVisible,true,
                                content.hasVoucher,retainInfo,retainType,content.buttonText,content.anotherVerify,""))
                        }
                    }

                    override fun onOtherButtonClick() {
                        DialogUtils.dismissSafely(this@apply)
                        // This mirrors the main button: the button that shows the switch-verify
                        // label reports onError with that label, and the other reports
                        // onRetainCancel.
                        if (content.exchangeDoubleBtn) {
                            params.callback.onRetainCancel(content.hasVoucher, retainType, buildButtonJson(content.doubleButtonVisible,true,
                                content.hasVoucher,retainInfo,retainType,content.buttonText,content.anotherVerify,""))
                        } else {
                            params.callback.onError(retainType, buildButtonJson(content.doubleButtonVisible,true,
                                content.hasVoucher,retainInfo,retainType,content.buttonText,content.anotherVerify,content.anotherVerify))
                        }
                    }

                })
            }
        } else {
            dialog = CommonDialog.Builder(act, dialogStyle).apply {
                setTitle(content.title)
                setCancelBold(true)
                setCancelText(act.resources.getString(R.string.cj_pay_keep_window_cancel))
                setKeepText(act.resources.getString(R.string.cj_pay_keep_window_keep))
                setKeepBold(true)
                setCancelTextColor(ContextCompat.getColor(act, R.color.cj_pay_color_black_161823))
                setKeepTextColor(ContextCompat.getColor(act, R.color.cj_pay_color_gray_161823_opacity_50))
                setCancelClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The listener runs only on a click, when dialog already holds the built
                        // CommonDialog.
                        dialog?.let {
                            DialogUtils.dismissSafely(it)
                        }
                        params.callback.onRetainShown(content.hasVoucher, retainType,
                            buildButtonJson(content.doubleButtonVisible,false,content.hasVoucher,
                                retainInfo,retainType,content.buttonText,content.anotherVerify,""))
                    }

                })
                setKeepClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog?.let {
                            DialogUtils.dismissSafely(it)
                        }
                        // The keep button reports onRetainCancel with isCancel true, while the
                        // cancel button above reports onRetainShown with isCancel false.
                        params.callback.onRetainCancel(content.hasVoucher, retainType,
                            buildButtonJson(content.doubleButtonVisible,true,content.hasVoucher,
                                retainInfo,retainType,content.buttonText,content.anotherVerify,""))
                    }

                })
            }.build()
        }

        // This runs before the isShowing check, so an exposure record is saved on every call to
        // this method.
        reportExposure(params.tag, retainType)
        dialog?.let {
            // onRetainConfirm fires with the discount JSON before showSafely is called, and not at
            // all if the dialog is already showing.
            if (!it.isShowing) {
                params.callback.onRetainConfirm(content.hasVoucher, retainType,
                    buildDiscountJson(content.doubleButtonVisible,content.hasVoucher,retainInfo,
                        retainType,content.buttonText,content.anotherVerify))
                DialogUtils.showSafely(it, act)
            }
        }
    }

    /**
     * 弹窗流程入口，满足展示条件时返回true，否则返回false
     */
    fun tryShowRetain(context: Context, params: RetainParams): Boolean {
        // Returns true whenever canShowRetain passes, because that check already requires an
        // Activity.
        val isTrigger = canShowRetain(context, params)
        if (!isTrigger) {
            return false
        } else {
            // The cast cannot yield null here, since canShowRetain returns false for a
            // non-Activity context.
            val act = context as? Activity
            act?.let {
                // resolveRetainType is evaluated again here, once in canShowRetain and once for
                // the dialog.
                showRetainDialog(it, params.resolveRetainType(), params)
            }
        }
        return true
    }

    /**
     * 记录存在时返回true，update为true时同时更新记录
     */
    fun consumeRetainRecord(externalTag: String, update: Boolean): Boolean {
        // Returns true only when the tag maps to a non-empty trade number that KeepDialogHelper
        // reports as shown. When update is true, the shown record is saved again first.
        val orderNo = TradeNoHelper.instance.getTradeNo(externalTag)
        if (orderNo.isNotEmpty()) {
            if (KeepDialogHelper.isTradeNoShown(orderNo)) {
                if (update) {
                    KeepDialogHelper.saveTradeNoShown(orderNo)
                }
                return true
            }
        }
        return false
    }

    /**
     * 是否应该展示
     */
    fun canShowRetain(context: Context, params: RetainParams): Boolean {
        // Requires an Activity and a type other than -1. Types 1 and 2 also need
        // show_retain_window to be true, so a null retainInfo blocks them, while type 0 skips that
        // check.
        val act = context as? Activity
        val retainType = params.resolveRetainType()
        act?.let {
            if (retainType != -1) {
                if (retainType != 0 && params.retainInfo?.show_retain_window != true) {
                    return false
                } else if (!params.checkType(retainType) || consumeRetainRecord(params.tag, true)) {
                    return true
                }
            }
        }
        return false
    }
}
