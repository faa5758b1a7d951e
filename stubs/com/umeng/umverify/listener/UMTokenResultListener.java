package com.umeng.umverify.listener;

/** Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): receives check and token results as JSON. */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
