/*
 * React Native module that drives the Umeng one-tap login SDK and reports results to JavaScript
 * through RNEventEmitter. initVerify creates the helper with mCheckListener and starts the
 * environment check; when the check returns the supported code, the module pre-fetches and emits a
 * true check result. getLoginToken builds the auth page, its click handling and a custom view,
 * then swaps the auth listener to mTokenResultListener, which emits the token, or an empty string
 * on failure. umVerifyHelper is assigned only in initVerify, so that call has to come before every
 * React method. isAgree is shared between the SDK checkbox events and the custom view's click
 * handler.
 */
package com.welleria.jlsx.inland.common.uverify;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.welleria.jlsx.inland.R;
import com.welleria.jlsx.inland.common.C;
import com.welleria.jlsx.inland.common.utils.RNEventEmitter;

import org.json.JSONException;
import org.json.JSONObject;

public class UverifyModule extends ReactContextBaseJavaModule {

    /**
     * Holds the most recent token taken from a success result; the same value is also emitted to
     * JavaScript.
     */
    private String token;
    private final String TAG = "umeng verify login";
    private UMVerifyHelper umVerifyHelper;
    private final int TIME_OUT = 200000;
    private Context context;
    /**
     * Cleared when the environment check reports failure.
     */
    private boolean sdkAvailable = true;
    // 是否已勾选协议
    private boolean isAgree = false;
    public int theme = Color.parseColor("#65A2ED");
    /**
     * Only the context is stored here; the SDK helper is created later in initVerify.
     */
    public UverifyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
        System.out.println("顺序---初始化2");
    }

    /**
     * 取消授权页（当调用方法getLoginToken（）之后使用）
     */
    private void quitUMLogin() {
        umVerifyHelper.hideLoginLoading();
        umVerifyHelper.quitLoginPage();
    }

    /**
     * getInstance registers mCheckListener, so the result of checkEnvAvailable(1) arrives there.
     */
    public void initVerify() {
        umVerifyHelper = UMVerifyHelper.getInstance(context, mCheckListener);
        umVerifyHelper.setAuthSDKInfo(C.UMAuthSDKKEY);
        umVerifyHelper.checkEnvAvailable(1);
        /**
         *  设置日志开关
         */
        umVerifyHelper.setLoggerEnable(true);
    }


    /**
     * 环境检测回调，接口回调在子线程，需自行切换到UI线程
     */
    private UMTokenResultListener mCheckListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(final String ret) {
            // The listener callback runs off the UI thread, so the work is posted to the current
            // activity before events are emitted.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i(TAG, "checkEnvAvailable："+ret);
                        UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                        String resultCode = tokenRet.getCode();
                        if ("600024".equals(resultCode)) { //终端环境检测支持认证时预取号
                            // This calls the int overload, which only logs its outcome, so the
                            // true check result is emitted without waiting for the pre-fetch.
                            accelerateLoginPage(TIME_OUT);
                            RNEventEmitter.onCheckResult(true);
                        } else {
                            RNEventEmitter.onCheckResult(false);
                        }
                    } catch (Exception e) {
                        // A result that can't be parsed counts as an unsupported environment.
                        RNEventEmitter.onCheckResult(false);
                        e.printStackTrace();
                    }
                }
            });


        }

        @Override
        public void onTokenFailed(final String ret) {
            // The failure path emits false directly, without switching threads, and marks the SDK
            // as unavailable.
            sdkAvailable = false;
            RNEventEmitter.onCheckResult(false);
        }
    };

    @ReactMethod
    public void checkEnvAvailable() {
        // getLoginToken replaces the auth listener with mTokenResultListener, so mCheckListener is
        // set again here; otherwise the check result would go to the token listener.
        umVerifyHelper.setAuthListener(mCheckListener);
        umVerifyHelper.checkEnvAvailable(1);
    }

    /**
     * 预取号接口。接口回调在子线程，请开发者自行处理UI线程的切换
     */
    @ReactMethod
    public void accelerateLoginPage(Callback callback) {
        // Exposed to JavaScript: on success the callback gets true and on failure false, and in
        // both cases it is invoked on the UI thread.
        umVerifyHelper.accelerateLoginPage(TIME_OUT, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("预取号成功！");
                        callback.invoke(true);
                    }
                });
            }

            @Override
            public void onTokenFailed(final String vendor,final String ret) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke(false);
                        System.out.println("预取号失败！"+ret);
                    }
                });
            }
        });
    }

    /**
     * 配置并唤起一键登录授权页
     */
    @ReactMethod
    public void getLoginToken(int id) {
        // The id argument becomes the root view id for the custom view registered below.
        umVerifyHelper.setUIClickListener((code, viewContext, jsonObjectStr) -> {
            System.out.println("jsonObjectStr==="+jsonObjectStr);
            JSONObject jsonObj = null;
            try {
               // An empty payload leaves jsonObj null. Malformed JSON falls back to an empty
               // object, so optBoolean returns false and optString returns an empty string.
               if(!TextUtils.isEmpty(jsonObjectStr)){
                   jsonObj = new JSONObject(jsonObjectStr);
               }

            } catch (JSONException e) {
                jsonObj = new JSONObject();
            }
            switch (code) {
                case "700000":
                    Log.e(TAG, "点击了授权页默认返回按钮");
                    quitUMLogin();
                    break;
                case "700001":
                    Log.e(TAG, "点击了授权页默认切换其他登录方式");
                    RNEventEmitter.switchLoginAction("other");
                    break;
                case "700002":
                    // Only a false isChecked value shows the toast; a ticked box lets the login
                    // button go ahead without a message.
                    if (!jsonObj.optBoolean("isChecked")){
                        Toast.makeText(getReactApplicationContext(), "请阅读并同意勾选下方协议", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "700003":
                    // isAgree follows the checkbox so that the wx_ll click handler can check
                    // consent before it forwards anything.
                    isAgree = jsonObj.optBoolean("isChecked");
                    Log.e(TAG, "checkbox状态变为" + jsonObj.optBoolean("isChecked"));
                    break;
                case "700004":
                    Log.e(TAG, "点击协议，name: " + jsonObj.optString("name") + ", url: " + jsonObj.optString("url"));
                    break;
            }


        });

        // Custom views from an earlier call are cleared first, so calling this again does not
        // register switch_acc_tv a second time.
        umVerifyHelper.removeAuthRegisterXmlConfig();
        umVerifyHelper.removeAuthRegisterViewConfig();
        // setPrivacyState(false) opens the page with the checkbox unticked, which matches the
        // isAgree reset just before the page opens.
        umVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setWebNavTextColor(Color.WHITE)//协议导航栏字体
                .setLightColor(true)//电池栏图标是亮色还是暗色
                .setNavHidden(false)//设置授权页导航栏的隐藏
                .setNavText("")//设置授权页导航栏标题文字
                .setNavColor(Color.TRANSPARENT)//设置授权页导航栏的颜色
                .setLogoImgPath("logo")
                .setLogoWidth(80)//设置logo宽度
                .setLogoHeight(80)//设置logo高度
                .setLogBtnText("本机号码一键登录")//设置登录按钮文字
                .setLogBtnBackgroundPath("btn_login")
                .setPrivacyState(false)//隐私条款默认勾选状态
                .setLogBtnHeight(40)//设置登录按钮的高度
                .setLogBtnMarginLeftAndRight(50)//设置登录按钮左右边距
                .setLogBtnTextSize(16)
                .setSwitchAccTextSize(15)
                .setStatusBarColor(Color.parseColor("#124567"))//状态栏颜色
                .setPageBackgroundPath("bg_login")
                .setAppPrivacyOne("用户服务协议","http://docs.example/terms/member.html")
                .setAppPrivacyTwo("隐私政策", "http://docs.example/terms/privacy.html")//添加第二条协议
                .setNumberColor(Color.WHITE)
                .setSloganTextSize(15)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .setSwitchAccText("其他手机号登录")
                .setSwitchAccTextSize(15)
                .setSwitchAccTextColor(getReactApplicationContext().getColor(R.color.t9fabb2))
                .setAppPrivacyColor(Color.WHITE, getReactApplicationContext().getColor(R.color.t4fa4f3)) //协议字体颜色
                .setNavReturnScaleType(ImageView.ScaleType.CENTER)//设置导航栏图标缩放方式
                .setLogBtnToastHidden(true) //隐藏一键登录loading toast
                .setCheckedImgPath("check_s")
                .setUncheckedImgPath("check_d")
                .setNavReturnImgWidth(24)//设置导航栏图标宽度
                .setNavReturnImgHeight(24)
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_CROP)
                .setNavReturnImgPath("left_back_white") //设置导航栏返回按钮的图标。
                .create());

        // From this point on, the page's token results go to mTokenResultListener instead of
        // mCheckListener.
        umVerifyHelper.setAuthListener(mTokenResultListener);


        // The view is inflated without a parent, so its layout params are set explicitly below.
        View view = LayoutInflater.from(getReactApplicationContext())
                .inflate(R.layout.view_other_login, null);
        view.findViewById(R.id.wx_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wx login choice is forwarded only after the user has ticked the agreement
                // box; otherwise only the toast is shown.
                if (isAgree) {
                    RNEventEmitter.switchLoginAction("wx");
                } else {
                    Toast.makeText(getReactApplicationContext(), "请阅读并同意勾选下方协议", Toast.LENGTH_SHORT).show();
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 460 dp top margin becomes pixels for the current screen; for example, at density 3
        // it is 1380 px.
        layoutParams.setMargins(0, AppUtils.dp2px(getReactApplicationContext(), 460), 0, 0);
        view.setLayoutParams(layoutParams);
        // 在授权页添加其他登录方式的自定义view
        umVerifyHelper.addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder()
                .setView(view)
                .setRootViewId(id)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        Log.e("UMCustomInterface", "onclick");
                    }
                })
                .build());
        // A fresh page starts unticked, so a tick left from an earlier session must not let the
        // wx_ll handler through.
        isAgree = false;
        // Opens the auth page with a timeout of 5000; its results come back through
        // mTokenResultListener.
        umVerifyHelper.getLoginToken(context, 5000);

    }


    /**
     * 预取号接口。接口回调在子线程，请开发者自行处理UI线程的切换
     */
    public void accelerateLoginPage(int timeOut) {
        umVerifyHelper.accelerateLoginPage(timeOut, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                Log.e(TAG, "预取号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                Log.e(TAG, "预取号失败：, " + ret);
            }
        });
    }



    /**
     * Success results are split by code: 600001 is only logged, and 600000 stores the token and
     * emits it. No thread switch is made on this path.
     */
    private UMTokenResultListener mTokenResultListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String result) {
            try {
                UMTokenRet tokenRet = UMTokenRet.fromJson(result);
                if ("600001".equals(tokenRet.getCode())) {
                    Log.i(TAG, "唤起授权页成功：" + result);
                }
                if ("600000".equals(tokenRet.getCode())) {
                    Log.i(TAG, "获取token成功：");
                    token =  tokenRet.getToken();
                    RNEventEmitter.onTokenSuccess(token);
                }
            } catch (Exception e) {
                // A parse error is only printed, so in that case no event reaches JavaScript.
                e.printStackTrace();

            }
        }

        @Override
        public void onTokenFailed(String result) {

            // On failure the page is closed on the UI thread and an empty string is emitted
            // through onTokenSuccess, so JavaScript has to treat an empty token as a failure.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    quitUMLogin();
                    System.out.println("获取认证token失败:" + result);
                    RNEventEmitter.onTokenSuccess("");
                }
            });


        }
    };

    /**
     * 取消授权页
     */
    @ReactMethod
    public void quitLoginPage(){
        // Lets JavaScript close the auth page through the same hide-then-quit order.
        quitUMLogin();
    }

    @ReactMethod
    public void getVerifyId(Callback callback){
        // The id is read synchronously and passed to the callback as it is.
        String verifyId = umVerifyHelper.getVerifyId(context);
        System.out.println("getVerifyId=="+verifyId);
        callback.invoke(verifyId);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name.
        return "UverifyModule";
    }


}
