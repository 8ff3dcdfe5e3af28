/*
 * A process-wide singleton that holds the host's app id, pay callbacks and listeners as plain
 * fields, with no synchronization. The host calls the setters. The cashier reads the values with
 * the getters, sends tracked events through onEvent, and calls setResultCode to start a Result
 * whose callback info it then fills. Each setter replaces the previous value, so only the last
 * listener of each kind is kept, and passing null removes it.
 */
package com.android.ttcjpaysdk.base;

import android.app.Activity;
import android.content.Context;

import com.android.ttcjpaysdk.base.service.CJOuterPayCallback;
import com.android.ttcjpaysdk.ttcjpayapi.IGeneralPay;
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Where the cashier meets its host: the host's listeners and callbacks are kept here, and the
 * cashier's results and events go out through it.
 */
public class CJPayCallBackCenter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one instance.
     */
    private static final CJPayCallBackCenter INSTANCE = new CJPayCallBackCenter();

    private String appId;
    /**
     * Replaced on each setResultCode call; null until the first one.
     */
    private Result result;
    private CJOuterPayCallback outerPayCallback;
    private IGeneralPay generalPay;
    private EventListener eventListener;
    private BlockDialogListener blockDialogListener;
    private OpenSchemeListener openSchemeListener;
    private OpenSchemeWithContextListener openSchemeWithContextListener;

    public static CJPayCallBackCenter getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public CJOuterPayCallback getOuterPayCallback() {
        return outerPayCallback;
    }

    public void setOuterPayCallback(CJOuterPayCallback callback) {
        this.outerPayCallback = callback;
    }

    /**
     * Starts a new result with the code; its callBackInfo is set by the caller.
     */
    public Result setResultCode(int code) {
        // The new Result replaces the old one even if the old one's info was never read. A caller
        // still holding the old Result keeps it, but getResult no longer returns it.
        result = new Result(code);
        return result;
    }

    public Result getResult() {
        return result;
    }

    public IGeneralPay getGeneralPay() {
        return generalPay;
    }

    public void setGeneralPay(IGeneralPay generalPay) {
        this.generalPay = generalPay;
    }

    /**
     * The params every tracked event carries.
     */
    public JSONObject getCommonParams() {
        // appId is whatever setAppId last stored; it may be null before that call.
        return CommonParamsUtils.getCommonLogParams("", appId);
    }

    /**
     * Hands an event to the host's listener; without one it is dropped.
     */
    public void onEvent(String event, JSONObject params) {
        // The field is read into a local once, so a concurrent setEventListener(null) between the
        // check and the call cannot cause a null dereference.
        EventListener listener = eventListener;
        if (listener != null) {
            listener.onEvent(event, params);
        }
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public BlockDialogListener getBlockDialogListener() {
        return blockDialogListener;
    }

    public void setBlockDialogListener(BlockDialogListener listener) {
        this.blockDialogListener = listener;
    }

    public OpenSchemeListener getOpenSchemeListener() {
        return openSchemeListener;
    }

    public void setOpenSchemeListener(OpenSchemeListener listener) {
        this.openSchemeListener = listener;
    }

    public OpenSchemeWithContextListener getOpenSchemeWithContextListener() {
        return openSchemeWithContextListener;
    }

    public void setOpenSchemeWithContextListener(OpenSchemeWithContextListener listener) {
        this.openSchemeWithContextListener = listener;
    }

    /**
     * A pay result: its code and the info handed back with it.
     */
    public static class Result {
        private final int code;
        /**
         * Null until setCallBackInfo is called. The map is stored as given.
         */
        private Map<String, String> callBackInfo;

        /**
         * The constructor is package-private, so outside this package a Result is obtained from
         * setResultCode.
         */
        Result(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public Map<String, String> getCallBackInfo() {
            return callBackInfo;
        }

        public void setCallBackInfo(Map<String, String> callBackInfo) {
            this.callBackInfo = callBackInfo;
        }
    }

    public interface EventListener {
        void onEvent(String event, JSONObject params);
    }

    public interface BlockDialogListener {
        void showBlockDialog(Activity activity, boolean show, Object extra);
    }

    public interface OpenSchemeListener {
        void openScheme(String scheme);
    }

    /**
     * Like OpenSchemeListener, but it also receives a context to open the scheme from.
     */
    public interface OpenSchemeWithContextListener {
        void openScheme(Context context, String scheme);
    }
}
