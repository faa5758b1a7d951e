/*
 * An empty replacement that Robolectric runs in place of ReactBridge.staticInit wherever this
 * shadow is in force, so creating the context does nothing native.
 */
package com.welleria.jlsx.inland.common.uverify;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps React Native from loading its Android-only native library under Robolectric. */
@Implements(ReactBridge.class)
public class ShadowReactBridge {
    @Implementation
    public static void staticInit() {
    }
}
