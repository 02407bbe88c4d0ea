package p2.cool_fishing.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Non-fatal errors: printed to the log and handed to Crashlytics.
 */
public class Crash {

    public static void recordException(Throwable t) {
        t.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
