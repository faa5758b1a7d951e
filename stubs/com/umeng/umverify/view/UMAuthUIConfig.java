/*
 * Builds the login-page settings object through chained setters, but create() here returns a fresh
 * config holding none of the values passed in, whereas the SDK's config carries them to style its
 * one-click login page.
 */
package com.umeng.umverify.view;

import android.widget.ImageView;

/** Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): the stand-in draws no page, so the settings are taken and not kept. */
public class UMAuthUIConfig {

    public static class Builder {
        public Builder setWebNavTextColor(int value) { return this; }
        public Builder setLightColor(boolean value) { return this; }
        public Builder setNavHidden(boolean value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setLogoImgPath(String value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setLogBtnBackgroundPath(String value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int value) { return this; }
        public Builder setLogBtnTextSize(int value) { return this; }
        public Builder setSwitchAccTextSize(int value) { return this; }
        public Builder setStatusBarColor(int value) { return this; }
        public Builder setPageBackgroundPath(String value) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setSloganTextSize(int value) { return this; }
        public Builder setStatusBarUIFlag(int value) { return this; }
        public Builder setSwitchAccText(String value) { return this; }
        public Builder setSwitchAccTextColor(int value) { return this; }
        public Builder setAppPrivacyColor(int base, int protocol) { return this; }
        public Builder setNavReturnScaleType(ImageView.ScaleType value) { return this; }
        public Builder setLogBtnToastHidden(boolean value) { return this; }
        public Builder setCheckedImgPath(String value) { return this; }
        public Builder setUncheckedImgPath(String value) { return this; }
        public Builder setNavReturnImgWidth(int value) { return this; }
        public Builder setNavReturnImgHeight(int value) { return this; }
        public Builder setNavReturnImgPath(String value) { return this; }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
