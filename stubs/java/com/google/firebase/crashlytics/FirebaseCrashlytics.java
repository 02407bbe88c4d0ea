// Stand-in for Firebase Crashlytics (no Google servers here): keeps the user id, log lines and
// recorded exceptions in memory and prints them to logcat while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean enabled = true;
    private String userId;
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void log(String message) {
        if (!enabled) return;
        logs.add(message);
        Log.i(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (!enabled || throwable == null) return;
        exceptions.add(throwable);
        Log.e(TAG, "user " + userId + ": non-fatal exception", throwable);
    }
}
