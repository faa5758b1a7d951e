/*
 * Converts between dp and pixel values using the context's display density, and reads the default
 * display's width and height in pixels through the window manager.
 */
package com.welleria.jlsx.inland.common.uverify;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10 dp
            // gives 27.5 + 0.5 = 28 px.
            return (int) (dpValue * scale + 0.5f);

        } catch (Exception e) {
            // If the density can't be read, the input is returned truncated, as if the density
            // were 1.
            return (int) dpValue;
        }
    }

    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which truncates
            // to 10 dp.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }
    /**
     * 获取手机窗口宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager WM = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager the new metrics are never filled, so the width comes back as
        // the int default, zero.
        if (WM != null)
            WM.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取手机窗口高度
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager WM = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (WM != null)
            WM.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;

    }


}
