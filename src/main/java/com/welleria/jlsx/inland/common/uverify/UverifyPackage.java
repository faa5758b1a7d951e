/*
 * Builds the single native module React Native gets from this package: it first hands the context
 * to RNEventEmitter, then creates the module and runs initVerify, so events sent during
 * initialisation already have a target.
 */
package com.welleria.jlsx.inland.common.uverify;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.welleria.jlsx.inland.common.utils.RNEventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listed in the app's MainApplication: registers UverifyModule with React Native.
 */
public class UverifyPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Must precede initVerify, which can emit onCheckResult straight away.
        RNEventEmitter.setReactContext(reactContext);
        UverifyModule module = new UverifyModule(reactContext);
        module.initVerify();
        List<NativeModule> modules = new ArrayList<>();
        modules.add(module);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native views; only the module is supplied.
        return Collections.emptyList();
    }
}
