/*
 * Holds one shared constant, UMAuthSDKKEY, readable without creating C.
 */
package com.welleria.jlsx.inland.common;

public class C {
    // The app's own Umeng one-click login secret goes here; this placeholder is no key.
    public static final String UMAuthSDKKEY = "YOUR_UMENG_AUTH_SDK_KEY";
}
