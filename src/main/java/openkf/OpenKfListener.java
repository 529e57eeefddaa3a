/*
 * Result callback for the OpenKF attribution event: it only writes a debug line under LOG_TAG,
 * adding the error code and description on failure.
 */
package openkf;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

/**
 * Logs the result of the OpenKF event.
 */
public class OpenKfListener implements AppsFlyerRequestListener {
    @Override
    public void onSuccess() {
        Log.d("LOG_TAG", "OpenKF sent successfully");
    }

    @Override
    public void onError(int i, String s) {
        Log.d("LOG_TAG", "OpenKF failed to be sent:\nError code: " + i + "\nError description: " + s);
    }
}
