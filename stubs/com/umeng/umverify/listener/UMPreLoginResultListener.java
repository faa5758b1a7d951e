package com.umeng.umverify.listener;

/** Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): receives the prefetch result. */
public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
