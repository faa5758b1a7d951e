package com.umeng.umverify.listener;

import android.content.Context;

/** Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): a tap on a custom view of the login page. */
public interface UMCustomInterface {
    void onClick(Context context);
}
