/*
 * Carries the inputs for one retain dialog: tag, RetainInfo, bonus flag, showRetain and the
 * listener. Its open hooks default to allowing every feature except the discount title.
 * RetainDialogHelper reads them to choose the dialog type, texts, buttons and style.
 */
package app.retain

import com.android.ttcjpaysdk.base.ui.data.RetainInfo
import com.pangrowth.empay.R

/**
 *@param callback 注册回调监听
 */
open class RetainParams(
    val tag: String = "",
    val retainInfo: RetainInfo? = null,
    private val isBonus: Boolean = false,
    val showRetain: Boolean = false,
    val callback: RetainListener = EmptyRetainListener()
) {

    /**
     * 挽留价
     */
    open fun isDiscountEnabled(): Boolean {
        return false
    }

    open fun isShowButton(): Boolean {
        return true
    }

    open fun isBonusAllowed(): Boolean {
        return true
    }

    /**
     * 切换验证方式
     */
    open fun isChoicePwdAllowed(): Boolean {
        return true
    }

    /**
     * type是否为可展示弹窗的类型
     */
    open fun checkType(type: Int): Boolean {
        return true
    }

    /**
     * 弹窗样式
     */
    open fun getDialogStyle(): Int {
        return R.style.CJ_Pay_Dialog_With_Layer
    }

    /**
     * 内部计算弹窗类型
     */
    open fun resolveRetainType(): Int {
        // Prefers 2 when bonus is allowed, isBonus is set and the bonus content is non-empty.
        // Otherwise it returns 1 for non-empty text content, and 0 for empty content or null info.
        // New-style info with buttons checks the lists; other info checks the strings. For
        // example, isBonus false with a non-empty text list gives 1.
        var type = 0
        retainInfo?.let {
            if (it.isNewStyle() && isShowButton()) {
                if (isBonusAllowed() && isBonus && it.retain_msg_bonus_list.isNotEmpty()) {
                    type = 2
                } else if (it.retain_msg_text_list.isNotEmpty()) {
                    type = 1
                }
            } else {
                if (isBonusAllowed() && isBonus && it.retain_msg_bonus.isNotEmpty()) {
                    type = 2
                } else if (it.retain_msg_text.isNotEmpty()) {
                    type = 1
                }
            }
        }
        return type
    }

    companion object
}
