/*
 * Builds a ReactApplicationContext that works under Robolectric without a JavaScript runtime: the
 * shadow TelephonyManager gets the chosen SIM state, the context is resumed with a real activity,
 * and a dynamic-proxy CatalystInstance answers only queue-configuration and JS-module lookups.
 * Every emitted event is kept in events as "name=value" and printed, and the real UverifyPackage
 * then builds the module, so events sent during construction are already recorded.
 */
package com.welleria.jlsx.inland.common.uverify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Plays React Native's part: its emitter prints and keeps each event; the package makes the module. */
public class ReactHost {

    public final List<String> events = new ArrayList<>();
    public final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final UverifyModule module;

    public ReactHost(int simState) {
        // Set before the package runs, because the module checks the environment while it is being
        // built.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(simState);
        context.onHostResume(activity);
        context.initializeWithInstance(proxy(CatalystInstance.class, (method, args) -> {
            if (method.equals("getReactQueueConfiguration")) {
                return proxy(ReactQueueConfiguration.class, (thread, none) -> proxy(MessageQueueThread.class, (name, nothing) -> null));
            }
            // getJSModule: an emitter of whichever class is asked for.
            return method.equals("getJSModule") ? proxy((Class<?>) args[0], (emit, event) -> {
                // emit("onCheckResult", true) is stored as "onCheckResult=true"; an empty string
                // value gives "onTokenSuccess=".
                events.add(event[0] + "=" + event[1]);
                System.out.println("event " + event[0] + " = " + event[1]);
                return null;
            }) : null;
        }));
        module = (UverifyModule) new UverifyPackage().createNativeModules(context).get(0);
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    /**
     * Routes every call on the proxy to answer by method name alone, so a method returning a
     * primitive and answered with null throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> answer.answer(method.getName(), args));
    }
}
