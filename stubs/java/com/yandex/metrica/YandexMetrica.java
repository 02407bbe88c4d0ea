// Stand-in for Yandex AppMetrica (no Yandex servers here): once activated, records reported events
// and, with auto tracking, each activity resume, in memory and in logcat.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {

    private static final String TAG = "AppMetrica";
    private static final List<String> EVENTS = new ArrayList<>();
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    /**
     * The context is ignored, and the stored config only turns in-memory recording on.
     */
    public static synchronized void activate(Context context, YandexMetricaConfig activeConfig) {
        config = activeConfig;
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        if (config == null) return;
        String event = eventName + " " + new HashMap<>(attributes);
        EVENTS.add(event);
        Log.i(TAG, event);
    }

    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume is stored as an ordinary event here, whereas AppMetrica's activity
                // auto tracking uses resumes and pauses to open and pause sessions rather than to
                // report events.
                reportEvent("activity_resumed", Collections.singletonMap("activity", (Object) activity.getClass().getSimpleName()));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
