/*
 * Parses a counter response from JSON and builds a method list from it. The list is fed to one of
 * two method adapters, and a RecyclerView in a fresh activity binds the rows. The tests then check
 * row titles, a theme colour and the click callbacks. methods() stores the parsed response in
 * PayTypeCache before building, and tearDown clears it afterwards. The last test covers the image
 * callback for a row icon: a failed load for a URL the icon no longer carries leaves the icon as
 * it is.
 */
package com.tools.cashier

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pay2.ViewStyles.Companion.ImageLoadCallback
import app.voucher.PaymentMethods
import cjpay.CJPayHostModules
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentadapter.PaymentMethodAdapter
import com.bytedance.sdk.empay.proguard.paymentadapter.PaymentMethodItemAdapter
import com.pangrowth.empay.R
import json.JsonParser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paytype.PayTypeCache

/** The counter's method lists, through the adapters the counter style service gives, shown in a RecyclerView. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodListTest {

    /**
     * showConf is spliced raw into the data object ahead of paytype_items, so it must be empty or
     * a key-value pair ending in a comma. sorted_ptcodes orders the rows as wx, quickpay, alipay,
     * and the bytepay item supplies the quickpay card.
     */
    private fun methods(showConf: String = ""): ArrayList<PaymentMethodInfo?> {
        val response = JsonParser.fromJson(JSONObject("""
        {"data": {"sorted_ptcodes": ["wx", "quickpay", "alipay"], $showConf
          "paytype_items": [
            {"ptcode": "alipay", "status": 1, "title": "支付宝"},
            {"ptcode": "wx", "status": 1, "title": "微信"},
            {"ptcode": "bytepay", "status": 1, "paytype_item": {"paytype_info": {"pay_channels": ["quickpay"],
              "quick_pay": {"title": "银行卡", "cards": [{"bank_card_id": "c1", "card_no": "n1", "card_no_mask": "6222001234",
                "front_bank_code_name": "招商银行", "card_type_name": "储蓄卡", "status": "1"}]}}}}
          ]}}
        """), CounterResponseBean::class.java)!!
        // Cached first, as the counter page holds the response when it builds the list.
        PayTypeCache.checkoutResponseBean = response
        return ArrayList(PaymentMethods.buildPaymentMethods(CJPayConfig.context, response.data.paytype_items,
            ArrayList(response.data.sorted_ptcodes), "wx"))
    }

    private fun show(adapter: RecyclerView.Adapter<*>): List<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        // Idling the main looper lets the RecyclerView run its layout pass, so the rows exist as
        // children.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun tearDown() {
        PayTypeCache.checkoutResponseBean = null
    }

    @Test
    fun methodListBindsARowForEachMethodWithoutAThemeColourAndACardClickReachesTheListener() {
        CJPayConfig.context = Robolectric.buildActivity(Activity::class.java).get().application
        CJPayHostModules.register()
        val adapter = PaymentMethodItemAdapter(CJPayConfig.context!!, 0)
        val clicked = mutableListOf<String>()
        adapter.setItemEventListener(object : PaymentMethodItemAdapter.ItemEventListener {
            override fun onItemClick(info: PaymentMethodInfo) {
                clicked += "click " + info.card_no
            }
            override fun onItemDelete(info: PaymentMethodInfo) {
                clicked += "delete " + info.card_no
            }
        })
        adapter.updateData(methods())

        val rows = show(adapter)

        // The card row's title joins the bank name, the card type and the last four digits of
        // card_no_mask; for example, 6222001234 gives (1234).
        assertEquals(listOf("微信", "招商银行储蓄卡(1234)", "支付宝"), rows.map { it.text(R.id.cj_pay_payment_method_title) })
        // Clicking the card row reports a click with its card_no, and no delete fires.
        rows[1].performClick()
        assertEquals(listOf("click n1"), clicked)
    }

    @Test
    fun confirmListOfAnotherStyleUsesTheNormalAdaptersAndTheThemeColour() {
        CJPayConfig.context = Robolectric.buildActivity(Activity::class.java).get().application
        CJPayHostModules.register()
        val adapter = PaymentMethodAdapter(CJPayConfig.context!!, 6, 0)
        val clicked = mutableListOf<String>()
        adapter.setActionListener(object : PaymentMethodAdapter.ItemActionListener {
            override fun onItemSelected(info: PaymentMethodInfo) {
                clicked += "select " + info.paymentType
            }
            override fun onItemRemoved(info: PaymentMethodInfo) {
                clicked += "remove " + info.paymentType
            }
            override fun onItemChanged(info: PaymentMethodInfo) {}
        })
        // pay_type_msg_color #FF0000 equals Color.RED, which the alipay row's sub-title must take.
        val methods = methods(""""cashdesk_show_conf": {"theme": {"pay_type_msg_color": "#FF0000"}},""")
        // Index 2 is alipay in the sorted order.
        methods[2]!!.sub_title = "推荐"
        adapter.updateData(methods)

        val rows = show(adapter)

        assertEquals(3, rows.size)
        assertEquals(Color.RED, rows[2].findViewById<TextView>(R.id.cj_pay_payment_method_sub_title).currentTextColor)
        rows[2].performClick()
        assertEquals(listOf("select alipay"), clicked)
    }

    @Test
    fun aFailedLoadOfTheRowIconsEarlierUrlLeavesTheIconOfItsCurrentUrl() {
        // The icon's tag holds its current URL. The first callback, for that same URL, loads a
        // bitmap into the icon.
        val icon = ImageView(RuntimeEnvironment.getApplication())
        val mask = ImageView(icon.context)
        icon.tag = "https://img.example/b.png"
        ImageLoadCallback("https://img.example/b.png", icon, mask, true).onBitmapLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

        // A failure for the earlier URL a.png does not match the tag, so the icon stays visible
        // and keeps its drawable.
        ImageLoadCallback("https://img.example/a.png", icon, mask, true).onBitmapFailed(null)

        assertEquals(View.VISIBLE, icon.visibility)
        assertNotNull(icon.drawable)
    }
}
