/*
 * Runs the whole flow once in order: the check at construction and again, prefetch, verify id,
 * opening the page, ticking the agreement, the WeChat entry, a checked login tap that yields a
 * token, and quitting.
 */
package com.welleria.jlsx.inland.common.uverify;

import android.telephony.TelephonyManager;

import com.facebook.react.bridge.Callback;
import com.umeng.umverify.UMVerifyHelper;
import com.welleria.jlsx.inland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example (README): plays the app's JavaScript on a device whose SIM is ready, calling the
 * module's methods by name and printing each event and callback value.
 */
@RunWith(RobolectricTestRunner.class)
public class UverifyExample {

    @Test
    public void run() {
        ReactHost host = new ReactHost(TelephonyManager.SIM_STATE_READY);
        Callback print = args -> System.out.println("callback " + args[0]);
        host.module.checkEnvAvailable();
        host.module.accelerateLoginPage(print);
        host.module.getVerifyId(print);
        host.module.getLoginToken(0);
        // Ticking the box first is what lets the WeChat click below emit switchLoginAction=wx
        // rather than a hint toast.
        UMVerifyHelper.tapOnPage("700003", "{\"isChecked\":true}");
        UMVerifyHelper.customView("switch_acc_tv").findViewById(R.id.wx_ll).performClick();
        UMVerifyHelper.tapOnPage("700002", "{\"isChecked\":true}");
        host.module.quitLoginPage();
    }
}
