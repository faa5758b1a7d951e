package com.umeng.umverify;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.listener.UMUIClickListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): no carrier network and no
 * page drawn. One-click login is supported when the device's SIM is ready; each answer goes at once,
 * on the caller's thread, to the listener in force. tapOnPage plays the person on the open login page.
 */
public class UMVerifyHelper {

    private static final String VERIFY_ID = UUID.randomUUID().toString();
    private static UMVerifyHelper instance;

    private final Context context;
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new HashMap<>();
    private UMTokenResultListener authListener;
    private UMUIClickListener uiClickListener;
    private boolean pageOpen;

    private UMVerifyHelper(Context context) {
        this.context = context;
    }

    /** One helper a context; the listener given becomes the one in force. */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null || instance.context != context) {
            instance = new UMVerifyHelper(context);
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        // No service to sign in to: the stand-in takes any key.
    }

    public void setLoggerEnable(boolean enable) {
        // The stand-in logs nothing.
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMUIClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        // The stand-in draws no page.
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        // The stand-in's page holds no views inflated from XML configs.
    }

    public void checkEnvAvailable(int type) {
        if (supported()) {
            authListener.onTokenSuccess(result("600024", "msg", "supported"));
        } else {
            authListener.onTokenFailed(notSupported());
        }
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        String vendor = telephony().getSimOperatorName();
        if (supported()) {
            listener.onTokenSuccess(vendor);
        } else {
            listener.onTokenFailed(vendor, notSupported());
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (!supported()) {
            authListener.onTokenFailed(notSupported());
            return;
        }
        pageOpen = true;
        authListener.onTokenSuccess(result("600001", "msg", "login page opened"));
    }

    public void hideLoginLoading() {
        // The stand-in's page shows no loading.
    }

    public void quitLoginPage() {
        pageOpen = false;
    }

    public String getVerifyId(Context context) {
        return VERIFY_ID;
    }

    /**
     * The person taps on the open login page: the UI click listener gets the code and its JSON, and a
     * login tap (700002) with the box checked then hands the auth listener a fresh token (600000).
     * A closed page takes no taps.
     */
    public static void tapOnPage(String code, String json) {
        // Reads the static instance, so a call before any getInstance throws NullPointerException;
        // the SDK has no such method, since its own page delivers the taps.
        UMVerifyHelper helper = instance;
        if (!helper.pageOpen) {
            return;
        }
        helper.uiClickListener.onClick(code, helper.context, json);
        if ("700002".equals(code) && isChecked(json)) {
            helper.authListener.onTokenSuccess(result("600000", "token", UUID.randomUUID().toString()));
        }
    }

    /** The custom view registered under name on the login page. */
    public static View customView(String name) {
        return instance.registerViews.get(name).view;
    }

    private boolean supported() {
        return telephony().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean isChecked(String json) {
        try {
            return new JSONObject(json).optBoolean("isChecked");
        } catch (JSONException e) {
            return false;
        }
    }

    private static String notSupported() {
        return result("600008", "msg", "SIM not ready");
    }

    private static String result(String code, String name, String value) {
        return "{\"code\":\"" + code + "\",\"" + name + "\":" + JSONObject.quote(value) + "}";
    }
}
