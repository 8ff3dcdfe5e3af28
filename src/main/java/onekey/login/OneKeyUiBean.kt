/*
 * Holds the text, colors and images for the one-key login page and its privacy confirmation
 * dialog. As a data class it gives value equality and copy.
 */
package onekey.login

import android.graphics.drawable.Drawable

/**
 * Every field is a mutable var without a default, so all values must be supplied at construction
 * and can be changed later. Colors are plain strings. Only smsIcon and
 * secondDialogBtnCancelBackground take Drawables, while the other images are file paths.
 */
data class OneKeyUiBean(
    /**
     * 手机号颜色
     */
    var phoneNumberColor: String,

    /**
     * 手机认证颜色
     */
    var phoneAuthColor: String,

    /**
     * 复选框选中图标
     */
    var selectedIconPath: String,

    /**
     * 复选框未选中
     */
    var unselectedIconPath: String,

    /**
     * 协议一名称
     */
    var userProtocolName: String,

    /**
     * 协议二名称
     */
    var privacyProtocolName: String,

    /**
     * 隐私栏协议内容文本颜色
     */
    var protocolContentColor: String,

    /**
     * 隐私栏协议名称文本颜色
     */
    var protocolColor: String,

    /**
     * 一键登录按钮背景文件路径
     */
    var loginBtnColorBackgroundFilePath: String,

    /**
     * 一键登录按钮文字
     */
    var loginBtnText: String,

    /**
     * 一键登录按钮文字颜色
     */
    var loginBtnTextColor: String,

    /**
     * 验证码登录文案
     */
    var smsLoginContentText: String,

    /**
     * 验证码登录文案颜色
     */
    var smsLoginContentColor: String,

    /**
     * 验证码前面的图标
     */
    var smsIcon: Drawable,

    /**
     * 隐私协议弹窗标题
     */
    var secondDialogTitleText: String,

    /**
     * 隐私协议弹窗标题颜色
     */
    var secondDialogTitleColor: String,

    /**
     * 隐私协议弹窗文本颜色
     */
    var secondDialogContentColor: String,

    /**
     * 隐私协议弹窗同意按钮文本
     */
    var secondDialogBtnDoneText: String,

    /**
     * 隐私协议弹窗同意按钮文本颜色
     */
    var secondDialogBtnDoneTextColor: String,

    /**
     * 隐私协议弹窗同意按钮背景文件路径
     */
    var secondDialogBtnDoneBackgroundFilePath: String,

    /**
     * 隐私协议弹窗取消按钮背景
     */
    var secondDialogBtnCancelBackground: Drawable,

    /**
     * 隐私协议弹窗取消按钮文本
     */
    var secondDialogBtnCancelText: String,

    /**
     * 隐私协议弹窗取消按钮文本颜色
     */
    var secondDialogBtnCancelTextColor: String
)
