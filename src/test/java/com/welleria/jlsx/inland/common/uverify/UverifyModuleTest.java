/*
 * Checks UverifyModule through the real package and UMVerifyHelper: each test builds a fresh
 * ReactHost with a chosen SIM state, calls module methods as JavaScript would, plays taps with
 * tapOnPage, and compares recorded events, callback values and Robolectric toasts. AppUtils
 * conversions are checked under fixed screen qualifiers.
 */
package com.welleria.jlsx.inland.common.uverify;

import static android.telephony.TelephonyManager.SIM_STATE_ABSENT;
import static android.telephony.TelephonyManager.SIM_STATE_READY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Callback;
import com.umeng.umverify.UMVerifyHelper;
import com.welleria.jlsx.inland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UverifyModuleTest {

    /**
     * The toast the module must show when a login or WeChat tap comes before the agreement box is
     * checked.
     */
    private static final String HINT = "请阅读并同意勾选下方协议";
    private static final String CHECKED = "{\"isChecked\":true}";

    private final List<Object> values = new ArrayList<>();
    private final Callback callback = args -> values.add(args[0]);

    private static ReactHost openPage() {
        ReactHost host = new ReactHost(SIM_STATE_READY);
        // Sets UMVerifyHelper's pageOpen, without which tapOnPage drops every tap.
        host.module.getLoginToken(0);
        // Drops whatever construction and opening emitted, so each test sees only its own events.
        host.events.clear();
        return host;
    }

    private static View weChatEntry() {
        // The WeChat row inside the view registered as switch_acc_tv; if nothing was registered
        // under that name, customView throws NullPointerException.
        return UMVerifyHelper.customView("switch_acc_tv").findViewById(R.id.wx_ll);
    }

    @Test
    public void packageRegistersModuleThatReportsSupportedEnvironment() {
        ReactHost host = new ReactHost(SIM_STATE_READY);
        assertEquals("UverifyModule", host.module.getName());
        assertEquals(List.of("onCheckResult=true"), host.events);
    }

    @Test
    public void checkEnvAvailableReportsAgainAfterLoginPageSwappedListener() {
        ReactHost host = openPage();
        // After a page has been opened, a fresh check must still report exactly once.
        host.module.checkEnvAvailable();
        assertEquals(List.of("onCheckResult=true"), host.events);
    }

    @Test
    public void accelerateLoginPageAnswersTrueOnce() {
        new ReactHost(SIM_STATE_READY).module.accelerateLoginPage(callback);
        assertEquals(List.of(true), values);
    }

    @Test
    public void deviceWithoutReadySimGetsFalseCheckFailedPrefetchAndEmptyToken() {
        ReactHost host = new ReactHost(SIM_STATE_ABSENT);
        // Construction already reports false, because UMVerifyHelper fails every call with code
        // 600008 when the SIM is not ready.
        assertEquals(List.of("onCheckResult=false"), host.events);
        host.events.clear();
        host.module.checkEnvAvailable();
        host.module.accelerateLoginPage(callback);
        host.module.getLoginToken(0);
        assertEquals(List.of(false), values);
        // Prefetch gives false, the check false again, and the failed token request ends as an
        // onTokenSuccess event with an empty value.
        assertEquals(List.of("onCheckResult=false", "onTokenSuccess="), host.events);
    }

    @Test
    public void loginPageCarriesOtherLoginViewAndHintsUntilBoxCheckedThenSendsToken() {
        ReactHost host = openPage();
        View view = UMVerifyHelper.customView("switch_acc_tv");
        // 460 dp from the top, converted by AppUtils.dp2px for this screen's density.
        assertEquals(AppUtils.dp2px(host.context, 460), ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
        // UMVerifyHelper issues a token only when isChecked is true, so this tap gives the hint
        // and nothing else.
        UMVerifyHelper.tapOnPage("700002", "{\"isChecked\":false}");
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
        UMVerifyHelper.tapOnPage("700002", CHECKED);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, host.events.size());
        // The token is a random UUID each time, so only that it is non-empty is checked.
        assertTrue(host.events.get(0).matches("onTokenSuccess=.+"));
    }

    @Test
    public void otherLoginSwitchesAndBackClosesPage() {
        ReactHost host = openPage();
        UMVerifyHelper.tapOnPage("700001", "");
        // 700001 emits switchLoginAction=other; 700000 closes the page, so the second 700001 is
        // dropped and emits nothing.
        UMVerifyHelper.tapOnPage("700000", "");
        UMVerifyHelper.tapOnPage("700001", "");
        assertEquals(List.of("switchLoginAction=other"), host.events);
    }

    @Test
    public void weChatEntryNeedsAgreedTermsAndEachNewPageStartsUnchecked() {
        ReactHost host = openPage();
        // With the box still unchecked the click shows the hint and emits nothing.
        weChatEntry().performClick();
        assertEquals(HINT, ShadowToast.getTextOfLatestToast());
        UMVerifyHelper.tapOnPage("700003", CHECKED);
        weChatEntry().performClick();
        assertEquals(List.of("switchLoginAction=wx"), host.events);
        // Reopening resets the agreement: the next click shows a second hint and adds no event.
        host.module.getLoginToken(0);
        weChatEntry().performClick();
        assertEquals(1, host.events.size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void quitLoginPageClosesPage() {
        ReactHost host = openPage();
        host.module.quitLoginPage();
        // quitLoginPage cleared pageOpen, so this tap never reaches the module's listener.
        UMVerifyHelper.tapOnPage("700001", "");
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void getVerifyIdAnswersTheSameIdForThisDevice() {
        ReactHost host = new ReactHost(SIM_STATE_READY);
        host.module.getVerifyId(callback);
        // VERIFY_ID is fixed once per class load, so both calls get the same string.
        host.module.getVerifyId(callback);
        assertTrue(values.get(0).toString().length() > 0);
        assertEquals(values.get(0), values.get(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-440dpi")
    public void appUtilsRoundsAndReadsWindowSize() {
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication());
        // 440 dpi is density 2.75: 10 dp is 27.5 px, rounded to 28, and 29 px is about 10.55 dp,
        // rounded to 11; 360 by 640 dp likewise gives 990 by 1760 px.
        assertEquals(28, AppUtils.dp2px(context, 10));
        assertEquals(11, AppUtils.px2dp(context, 29));
        assertEquals(990, AppUtils.getPhoneWidthPixels(context));
        assertEquals(1760, AppUtils.getPhoneHeightPixels(context));
    }

    @Test
    public void appUtilsFallsBackWithoutMetricsOrWindowManager() {
        ContextWrapper noBase = new ContextWrapper(null);
        // Without a base context no metrics are read and 10.7 comes back as 10 both ways,
        // truncated as at density 1.
        assertEquals(10, AppUtils.dp2px(noBase, 10.7f));
        assertEquals(10, AppUtils.px2dp(noBase, 10.7f));
        ContextWrapper noWindow = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        // getSystemService returning null makes both sizes 0 instead of throwing.
        assertEquals(0, AppUtils.getPhoneWidthPixels(noWindow));
        assertEquals(0, AppUtils.getPhoneHeightPixels(noWindow));
    }
}
