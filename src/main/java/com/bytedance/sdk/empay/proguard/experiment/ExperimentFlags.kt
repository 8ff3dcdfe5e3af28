/*
 * Declares the cashier's A/B experiment flags, each a String-typed ExperimentValue with a key and
 * a literal default. These are fields of an object, so all of them are built the first time
 * ExperimentFlags is accessed. At that moment each flag reads its fallback from the current
 * settings JSON through ExperimentSettings.getSetting. asMap then asks the experiment platform for
 * a live value of each flag it lists. When the platform is missing or fails, it uses the fallback
 * captured at load time instead.
 */
package com.bytedance.sdk.empay.proguard.experiment

/**
 * Each declaration below calls getSetting twice while the object initialises. Settings that change
 * after the first access therefore never alter the captured fallbacks.
 */
object ExperimentFlags {

    // 是否打开原生bindcard
    private val CjpayBindcardNativeOrLynx: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bindcard_native_or_lynx_6.4.9",
            String::class.java,
            "0"
        )

    // inpay是否使用免密引导优化
    private val CjpayInpayNoPwdGuide: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_inpay_no_pwd_guide",
            String::class.java,
            "0"
        )

    // 是否使用带保险功能的方案
    private val CjpayPasswordKeyboardViewWithInsurance: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_password_keyboard_view_with_insurance",
            String::class.java,
            "disable"
        )

    // 是否开启原生快捷绑卡弹窗样式
    private val CjpayQuickbindStyle: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_quickbind_style",
            String::class.java,
            "old"
        )

    // 免密保持弹窗优化策略
    private val CjpayNoPwdKeepDialogOptimization: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_no_pwd_keep_dialog_optimization",
            String::class.java,
            "0"
        )

    // 人脸识别策略实验
    private val bindcardFaceRecog: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bindcard_face_recog_6.3.3",
            String::class.java,
            "liveproduct_b"
        )

    // 绑卡协议前置实验
    private val bindcardPromotion: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_bindcard_promotion",
            String::class.java,
            "default"
        )

    // 绑卡短信码输入框优化实验
    private val cjpayAbBindcardVerificationCodeInputOptimization: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bindcard_verification_code_input_optimization_6.3.8",
            String::class.java,
            "old"
        )

    // 绑卡小卡接入ocr策略
    private val cjpayAbOCRIDCard: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_ocr_id_card_6.3.5",
            String::class.java,
            "0"
        )

    // 自营绑卡样式优化A/B实验
    private val cjpayAbBindcardBizAuth: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bindcard_biz_auth_6.3.8",
            String::class.java,
            "0"
        )

    // 绑卡页和身份信息合并实验
    private val cjpayAbBindCardIdentity: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bindcard_identity_6.3.8",
            String::class.java,
            "0"
        )

    // 活体开关
    private val cjpayBioAndNoPwdOpen: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bio_and_nopwd_open_6.3.7",
            String::class.java,
            "enable_old"
        )

    /**
     * Close-side flag of the bio and no-password group. It falls back to "disable_old" when the
     * key is absent from settings.
     */
    private val cjpayBioAndNoPwdClose: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bio_and_nopwd_close_6.3.7",
            String::class.java,
            "disable_old"
        )

    /**
     * Retain flag of the same group. It falls back to "retain_hide" when settings lack the key.
     */
    private val cjpayBioAndNoPwdRetain: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bio_and_nopwd_retain_6.3.7", String::class.java, "retain_hide"
        )

    // 关闭免密安全性提示
    private val cjpayCommonCloseNopwdSafety: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_common_close_nopwd_safety_6.4.1",
            String::class.java,
            "0"
        )

    /**
     * Falls back to "0", like many flags here, when the key is absent from settings.
     */
    private val cjpayBindCardRequestCombine: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_bindcard_request_combine_6.4.2",
            String::class.java,
            "0"
        )

    // 云闪付银行卡相关实验
    private val cjpayUnionCard: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_union_card_6.4.5",
            String::class.java,
            "0"
        )

    // 卡bin页营销增强 & 营销优化实验
    private val cjpayCardbinPageVoucher: ExperimentValue<String> =
        ExperimentValue(
            "cjpay_ab_cardbin_page_voucher_6.5.0",
            "promotion_experiment_tag",
            String::class.java,
            "0"
        )

    /**
     * Returns twelve flags keyed by their experiment key. Each getValue(false) asks the platform
     * without forcing a refresh. If the platform class is absent, the call throws or it yields
     * null, the settings value captured at load is used instead. optString never returns null, so
     * for these String flags no map value is null.
     */
    fun asMap(): Map<String, Any> {
        // mapOf keeps insertion order, so iteration follows this listing. The keys are distinct,
        // so no entry overwrites another.
        return mapOf(
            CjpayBindcardNativeOrLynx.key to CjpayBindcardNativeOrLynx.getValue(false),
            CjpayQuickbindStyle.key to CjpayQuickbindStyle.getValue(false),
            CjpayNoPwdKeepDialogOptimization.key to CjpayNoPwdKeepDialogOptimization.getValue(false),
            cjpayAbOCRIDCard.key to cjpayAbOCRIDCard.getValue(false),
            cjpayAbBindcardBizAuth.key to cjpayAbBindcardBizAuth.getValue(false),
            cjpayAbBindCardIdentity.key to cjpayAbBindCardIdentity.getValue(false),
            cjpayBioAndNoPwdOpen.key to cjpayBioAndNoPwdOpen.getValue(false),
            cjpayBioAndNoPwdClose.key to cjpayBioAndNoPwdClose.getValue(false),
            cjpayBioAndNoPwdRetain.key to cjpayBioAndNoPwdRetain.getValue(false),
            bindcardFaceRecog.key to bindcardFaceRecog.getValue(false),
            cjpayCommonCloseNopwdSafety.key to cjpayCommonCloseNopwdSafety.getValue(false),
            cjpayBindCardRequestCombine.key to cjpayBindCardRequestCombine.getValue(false)
        )
    }
}
