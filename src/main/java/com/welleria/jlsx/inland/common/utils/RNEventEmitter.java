/*
 * Pushes native results to JavaScript through one static ReactContext shared by every caller, so
 * setReactContext must run before the first event.
 */
package com.welleria.jlsx.inland.common.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends device events to the app's JavaScript, each named as its method and carrying its value.
 */
public class RNEventEmitter {

    private static ReactContext reactContext;

    public static void setReactContext(ReactContext context) {
        reactContext = context;
    }

    public static void onCheckResult(boolean available) {
        emit("onCheckResult", available);
    }

    public static void switchLoginAction(String action) {
        emit("switchLoginAction", action);
    }

    public static void onTokenSuccess(String token) {
        emit("onTokenSuccess", token);
    }

    private static void emit(String eventName, Object data) {
        // With reactContext still null this line throws NullPointerException; a later
        // setReactContext sends all following events to the new context.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }
}
