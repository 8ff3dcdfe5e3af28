/*
 * Builds a numeric keypad by inflating layoutId into a vertical LinearLayout. It looks up the
 * digit, X, delete and done views by id and sends all their clicks to one onClick. onClick may
 * vibrate first, then passes digit and X keys to KeyListener.onKey with the view's tag as the key
 * text, delete to onDelete, and done to DoneListener.onDone. Listeners are attached later through
 * the two setters. While a listener is null, its clicks are dropped without effect.
 */
package com.android.ttcjpaysdk.base.ui.widget

import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pangrowth.empay.R

/**
 * Subclasses may override layoutId with a getter (it is inflated in the constructor, before a
 * stored override is set), and the view ids checked in onClick must exist in that layout.
 */
open class CJPayTalkbackKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {
    /**
     * If an id is missing from the returned layout, its field is null, the forEach skips it, and
     * that key never reports clicks.
     */
    open val layoutId: Int
        get() = R.layout.cj_pay_view_keyboard

    interface KeyListener {
        fun onKey(key: String?)
        fun onDelete()
    }

    interface DoneListener {
        fun onDone()
    }

    /**
     * Fields looked up in init are filled by findViewById and stay null when the inflated layout
     * lacks the id.
     */
    protected var mKeyboardTitleLayout: RelativeLayout? = null
    protected var insuranceImage: ImageView? = null
    protected var doneTextView: TextView? = null
    protected var mLable1: TextView? = null
    protected var mLable2: TextView? = null
    protected var mLable3: TextView? = null
    protected var mLable4: TextView? = null
    protected var mLable5: TextView? = null
    protected var mLable6: TextView? = null
    protected var mLable7: TextView? = null
    protected var mLable8: TextView? = null
    protected var mLable9: TextView? = null
    protected var mLableX: TextView? = null
    protected var mLable0: TextView? = null
    protected var mDeleteBtn: ImageButton? = null

    private var keyListener: KeyListener? = null
    private var doneListener: DoneListener? = null
    /**
     * When true, each click vibrates for 40 ms before it is handled. It is off by default.
     */
    var canVibrate = false
    private var vibrator: Vibrator? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(layoutId, this, true)
        doneTextView = findViewById(R.id.keyboard_done_btn)
        mLable1 = findViewById(R.id.key_lable_1)
        mLable2 = findViewById(R.id.key_lable_2)
        mLable3 = findViewById(R.id.key_lable_3)
        mLable4 = findViewById(R.id.key_lable_4)
        mLable5 = findViewById(R.id.key_lable_5)
        mLable6 = findViewById(R.id.key_lable_6)
        mLable7 = findViewById(R.id.key_lable_7)
        mLable8 = findViewById(R.id.key_lable_8)
        mLable9 = findViewById(R.id.key_lable_9)
        mLableX = findViewById(R.id.key_lable_X)
        mLable0 = findViewById(R.id.key_lable_0)
        mDeleteBtn = findViewById(R.id.key_lable_delete)
        listOf(doneTextView, mLable1, mLable2, mLable3, mLable4, mLable5, mLable6, mLable7, mLable8, mLable9,
            mLableX, mLable0, mDeleteBtn).forEach { it?.setOnClickListener(this) }
        // The as? cast leaves vibrator null when the service is missing or has another type, and
        // vibrate calls are then skipped.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    override fun onClick(v: View) {
        if (canVibrate) {
            // Vibration happens before dispatch, so feedback occurs even when no listener is set.
            vibrator?.vibrate(40)
        }
        if (v.id == R.id.keyboard_done_btn) {
            if (doneListener != null) {
                doneListener!!.onDone()
            }
        } else if (v.id == R.id.key_lable_1 || v.id == R.id.key_lable_2 || v.id == R.id.key_lable_3 ||
            v.id == R.id.key_lable_4 || v.id == R.id.key_lable_5 || v.id == R.id.key_lable_6 ||
            v.id == R.id.key_lable_7 || v.id == R.id.key_lable_8 || v.id == R.id.key_lable_9 ||
            v.id == R.id.key_lable_0 || v.id == R.id.key_lable_X) {
            // The key text is taken from the view's tag set in the layout, not from the TextView's
            // displayed text.
            keyListener?.onKey(v.tag.toString())
        } else if (v.id == R.id.key_lable_delete) {
            keyListener?.onDelete()
        }
    }

    /**
     * Passing null clears the listener. Only one listener of each kind is kept.
     */
    fun setOnDoneListener(listener: DoneListener?) {
        doneListener = listener
    }

    fun setOnKeyListener(listener: KeyListener?) {
        keyListener = listener
    }
}
