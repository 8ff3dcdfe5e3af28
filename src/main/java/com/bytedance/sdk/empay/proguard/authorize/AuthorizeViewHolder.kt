/*
 * Drives the outer authorize sheet: it finds its views under the given root, renders the agreement
 * sentence with one clickable span per protocol group, and decides whether the confirm button may
 * proceed. Construction runs bindViews and then bindListeners. The confirm path checks the
 * agreement state, then the idle flag, then notifies the listener and enters loading. A caller
 * must invoke setLoading(false) to make idle true again so a later confirm can pass. animateLayout
 * slides the root container by its measured height.
 */
package com.bytedance.sdk.empay.proguard.authorize

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseViewHolder
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayAgreementService
import com.android.ttcjpaysdk.base.theme.widget.CJPayCircleCheckBox
import com.android.ttcjpaysdk.base.theme.widget.CJPayCustomButton
import com.android.ttcjpaysdk.base.theme.widget.ClickableTextSpan
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindAuthorizeBean
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.ProtocolGroupContents
import com.bytedance.sdk.empay.proguard.animation.ViewAnimations
import com.pangrowth.empay.R
import app.util.ClickUtils
import app.util.DialogUtils
import app.util.JsonUtils

/**
 * 授权弹层的 UI 封装。
 */
class AuthorizeViewHolder(
  private val rootView: View?,
  private var authorizeBean: CJPayBindAuthorizeBean,
  private var listener: AuthorizeListener,
) : BaseViewHolder(rootView) {
  /**
   * 授权页回调。
   */
  interface AuthorizeListener {
    /** 点击授权说明的某个链接文案。 */
    fun onAgreementClick(stringName: String)

    /** 用户点击确认授权按钮。 */
    fun onConfirm(buttonText: String)

    /** 用户点击左上角返回。 */
    fun onBackClick()
  }

  // region Views
  /**
   * 授权弹层根容器，用于测量高度并执行进出场动画。
   */
  private var rootLayout: RelativeLayout? = null
    private set

  /**
   * 描述标题。
   */
  private var titleView: TextView? = null
    private set

  /**
   * 下方协议说明文案。
   */
  private var agreementView: TextView? = null
    private set

  /**
   * 确认授权按钮。
   */
  private var confirmButton: CJPayCustomButton? = null
    private set

  /**
   * 确认按钮上的 loading。
   */
  private var progressBar: ProgressBar? = null
    private set

  /**
   * 左上角返回。
   */
  private var backButton: ImageView? = null
    private set

  /**
   * 协议勾选框。
   */
  private var agreementCheckBox: CJPayCircleCheckBox? = null
    private set

  /**
   * 协议区域的容器。
   */
  private var agreementGroup: View? = null
    private set

  /**
   * 协议未同意时弹出的提示。
   */
  private var toastView: View? = null
    private set
  // endregion

  /** 是否可以再次确认，loading 时为 false。 */
  private var idle: Boolean = true

  /**
   * bindViews fills the view fields before bindListeners attaches click handlers to them; until
   * then every field is still null.
   */
  init {
    bindViews()
    bindListeners()
  }

  // region Layout
  /**
   * 绑定布局中的控件。
   */
  private fun bindViews() {
    rootView?.let {
      rootLayout = it.findViewById(R.id.cj_pay_outer_authorize_root)
      titleView = it.findViewById(R.id.cj_pay_outer_authorize_title)
      agreementView = it.findViewById(R.id.cj_pay_outer_authorize_agreement_content)
      confirmButton = it.findViewById(R.id.cj_pay_outer_authorize_confirm_btn)
      progressBar = it.findViewById(R.id.cj_pay_outer_authorize_confirm_btn_loading)
      backButton = it.findViewById(R.id.cj_pay_outer_authorize_back)
      agreementCheckBox = it.findViewById(R.id.cj_pay_outer_authorize_agreement_checkbox)
      agreementGroup = it.findViewById(R.id.cj_pay_outer_agreement_group)
      toastView = it.findViewById(R.id.cj_pay_outer_authorize_toast)
    }

    // The checkbox always starts unchecked and is shown only when protocol_check_box is exactly
    // "1". Any other value, or a null protocol group, hides it, and isAgreementSatisfied then
    // needs no tick while the agreement group is visible.
    agreementCheckBox?.let { checkBox ->
      checkBox.setIESNewStyle(true)
      checkBox.setWithCircleWhenUnchecked(true)
      checkBox.setChecked(false)
      val shouldShow = authorizeBean.protocol_group_contents?.protocol_check_box == "1"
      checkBox.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
    }

    renderAgreementText()
  }

  /**
   * 绑定确认按钮、返回按钮、checkbox 点击行为。
   */
  private fun bindListeners() {
    // The agreement check runs before the idle check, so an unticked box shows the toast even
    // while loading. The idle flag then drops repeat confirms until setLoading(false) is called.
    ClickUtils.setDebouncedClickListener(confirmButton) { button ->
      if (!isAgreementSatisfied()) {
        // 协议未勾选时仅展示 toast，不放行主流转。
        toastView?.visibility = View.VISIBLE
        DialogUtils.postDelayedIfViewAlive(getView(), {
          toastView?.visibility = View.INVISIBLE
        }, 3_000L)
        return@setDebouncedClickListener
      }

      if (!idle) return@setDebouncedClickListener
      // The text is read before setLoading(true) blanks the button, so the listener receives the
      // visible label rather than an empty string.
      val buttonText = confirmButton?.text.toString()
      listener.onConfirm(buttonText)
      setLoading(true)
    }

    ClickUtils.setDebouncedClickListener(backButton) { listener.onBackClick() }

    // A debounced tap on the checkbox view flips its checked state, which isAgreementSatisfied
    // reads on the next confirm.
    agreementCheckBox?.let { checkBox ->
      ClickUtils.setDebouncedClickListener(checkBox) { agreementCheckBox?.toggle() }
    }
  }

  /**
   * 把多个协议链接合并进 spannable。
   */
  private fun renderAgreementText() {
    // Builds the sentence "guide name1、name2，tail". The title view is hidden when display_desc is
    // empty.
    val title = authorizeBean.authorize_brief_info.display_desc
    val protocolGroup = authorizeBean.protocol_group_contents
    val guideMessage = protocolGroup.guide_message
    val tailGuide = protocolGroup.tail_guide_message

    titleView?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    titleView?.text = title

    val agreementText = SpannableStringBuilder(guideMessage)
    val protocolNameMap = JsonUtils.mapToJsonObject(protocolGroup.protocol_group_names)
    agreementText.append(" ")
    // The offset skips the guide text plus the space appended above. For example, the guide "Read"
    // gives offset 5, so a first name "Terms" spans 5 to 10.
    var offset = guideMessage.length + 1

    val protocolKeys = protocolNameMap.keys()
    while (protocolKeys.hasNext()) {
      val protocolGroupName = protocolKeys.next()
      val groupName = protocolNameMap.optString(protocolGroupName)
      agreementText.append(groupName)
      // groupNameEnd is exclusive. The "、" appended after the name sits at groupNameEnd, which is
      // why the next offset is groupNameEnd + 1, for example 11.
      val groupNameEnd = offset + groupName.length

      // 每个协议名都会挂一个独立点击区，点击后回调并打开该协议组的协议页。
      agreementText.setSpan(object : ClickableTextSpan() {
        override fun onSpanClick(view: View) {
          listener.onAgreementClick(groupName)
          // The service is looked up on each click. If it is absent, only the listener is
          // notified. The map key, not the display name, selects that group's protocol JSON list.
          val agreementService = CJPayServiceManager.getInstance().getIService(ICJPayAgreementService::class.java)
          agreementService?.startCJPayAgreementActivity(
            this@AuthorizeViewHolder.getContext(),
            protocolGroup.getProtocolJsonListByGroup(protocolGroupName),
            true,
            null,
          )
        }
      }, offset, groupNameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      agreementText.append("、")
      offset = groupNameEnd + 1
    }

    // This removes the last character. With at least one group it is the trailing "、". With no
    // groups it is the space appended after the guide text.
    agreementText.delete(agreementText.length - 1, agreementText.length)
    agreementText.append("，")
    agreementText.append(tailGuide)

    // LinkMovementMethod is needed for the ClickableTextSpan regions to receive taps. The
    // highlight color comes from the cj_pay_color_trans resource.
    agreementView?.movementMethod = LinkMovementMethod.getInstance()
    getContext()?.resources?.let { resources ->
      agreementView?.highlightColor = resources.getColor(R.color.cj_pay_color_trans)
    }
    agreementView?.text = agreementText
  }
  // endregion

  // region Public mutations
  /**
   * 切换 loading 态。
   */
  fun setLoading(loading: Boolean) {
    // Loading shows the progress bar in place of the button label and sets idle to false, which
    // blocks further confirms.
    if (loading) {
      progressBar?.setVisibility(View.VISIBLE)
      confirmButton?.text = ""
      idle = false
    } else {
      progressBar?.setVisibility(View.GONE)
      // The label is restored from the string resource, not from the text the button had before
      // loading.
      confirmButton?.text = getContext().getString(R.string.cj_pay_authorize_confirm_button)
      idle = true
    }
  }

  /**
   * 执行授权弹层的进场/退场动画。
   */
  fun animateLayout(isEntering: Boolean) {
    val layout = rootLayout ?: return
    var measuredHeight = layout.getMeasuredHeight()
    // Before the first layout pass the measured height is 0. Measuring with UNSPECIFIED in both
    // dimensions gives the layout's natural height, so the slide distance is never 0.
    if (measuredHeight == 0) {
      val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      layout.measure(spec, spec)
      measuredHeight = layout.getMeasuredHeight()
    }
    // 按测得的高度执行进场或退场动画。
    ViewAnimations.slideVertically(layout, isEntering, measuredHeight, null)
  }
  // endregion

  /**
   * 判断当前协议勾选状态是否允许继续。
   */
  private fun isAgreementSatisfied(): Boolean {
    // Proceeding is allowed in three cases: the group is visible and the checkbox is visible and
    // checked; the group is visible and the checkbox is GONE; or the group is GONE. A null or
    // INVISIBLE group, or an INVISIBLE checkbox, returns false.
    val group = agreementGroup
    if (group != null
      && group.visibility == View.VISIBLE
      && agreementCheckBox != null
      && agreementCheckBox?.visibility == View.VISIBLE
      && agreementCheckBox?.getCheckBox()?.isChecked == true
    ) {
      return true
    }
    // Second case: the checkbox is hidden with GONE, so no tick is required.
    val hideGroup = agreementGroup
    if (hideGroup != null
      && hideGroup.visibility == View.VISIBLE
      && agreementCheckBox != null
      && agreementCheckBox?.visibility == View.GONE
    ) {
      return true
    }
    // Third case: when the whole agreement group is GONE, nothing is required.
    val hideGroupOuter = agreementGroup
    return hideGroupOuter != null && hideGroupOuter.visibility == View.GONE
  }
}
