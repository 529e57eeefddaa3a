/*
 * Result callback for the clickKf attribution event: it only writes a debug line under LOG_TAG,
 * adding the error code and description on failure.
 */
package clickkf;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

/**
 * Logs the result of the clickKf event.
 */
public class ClickKfListener implements AppsFlyerRequestListener {
    @Override
    public void onSuccess() {
        Log.d("LOG_TAG", "clickKf sent successfully");
    }

    @Override
    public void onError(int i, String s) {
        Log.d("LOG_TAG", "clickKf failed to be sent:\nError code: " + i + "\nError description: " + s);
    }
}
