/*
 * Sends app events and ad revenue to the Adjust SDK through static methods, and starts the SDK.
 * initialize builds a production config from the shared ContextHolder context and the app token,
 * starts Adjust, then registers lifecycle callbacks on the global application so that activity
 * resumes and pauses reach Adjust. Each track method builds one AdjustEvent from an event key and
 * sends it with Adjust.trackEvent.
 */
package melnoren.script.javafun;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

public class AdjustTracker {
    // Add your app token here.
    private static String appToken = "YOUR_ADJUST_APP_TOKEN";

    /**
     * Only resume and pause are forwarded, to Adjust.onResume and Adjust.onPause; every other
     * callback is empty.
     */
    private final static class AdjustLifecycleCallbacks
            implements  Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(@NonNull Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("AdjustMrg ", "onActivityResumed");
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("AdjustMrg ", "onActivityPaused");
            Adjust.onPause();
        }
        @Override public void onActivityStopped(@NonNull Activity activity) { }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}
        @Override public void onActivityDestroyed(@NonNull Activity activity) { }
    }

    /**
     * The callbackId is attached to the event next to its key before the event is sent.
     */
    public static void trackCustomEvent(String key, String callbackId) {
        Log.i("CustomEvent ", "key:" + key);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        // key is what identifies the event.
        adjustEvent.setCallbackId(callbackId);
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackAdRevenue(String key, int num, String currency) {
        Log.i("Ad_Revenue ", "key:" + key + ", num: " + num + ", cy: " + currency);
        AdjustEvent adjustEvent = new AdjustEvent(key);
        // setRevenue takes the amount and the currency code. The
        // int amount becomes a double, so fractional revenue cannot be passed.
        adjustEvent.setRevenue(num, currency);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Works like trackCustomEvent, but with no callback id and no log line.
     */
    public static void trackSimpleEvent(String key) {
        AdjustEvent adjustEvent = new AdjustEvent(key);
        Adjust.trackEvent(adjustEvent);
    }

    public static void initialize() {
        Log.i("AdjustMrg ", "Adjust_AppToken：" + appToken);
        // The "production" environment marks events as live data rather than sandbox test data.
        AdjustConfig config = new AdjustConfig(ContextHolder.context, appToken, "production");
        Adjust.onCreate(config);
        // These callbacks are registered after onCreate, so only resumes and pauses from this
        // point on are forwarded; an activity that is already resumed is not reported through
        // them.
        GlobalApplication.getInstance().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        config.setLogLevel(LogLevel.WARN);
    }
}
