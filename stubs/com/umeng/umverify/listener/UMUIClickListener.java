package com.umeng.umverify.listener;

import android.content.Context;

/** Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): a tap on the login page, by code, with its JSON. */
public interface UMUIClickListener {
    void onClick(String code, Context context, String jsonString);
}
