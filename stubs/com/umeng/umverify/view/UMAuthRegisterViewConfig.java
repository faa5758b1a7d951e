package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

/** Plain stand-in for the Umeng one-click login SDK (stubs/, not the SDK): a custom view added to the login page. */
public class UMAuthRegisterViewConfig {

    public final View view;

    private UMAuthRegisterViewConfig(View view) {
        this.view = view;
    }

    public static class Builder {
        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            // The stand-in draws no page to place the view in.
            return this;
        }

        /**
         * Dropped, never called; the SDK calls its onClick when the view is tapped.
         */
        public Builder setCustomInterface(UMCustomInterface customInterface) {
            // The view's own controls take the taps.
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig(view);
        }
    }
}
