package firstopen;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.raltarix.origin4.MainActivity;

import prefs.PrefsHelper;

/**
 * Result of the firstOpen event. Once it is sent the firstOpen flag is cleared, so the event is
 * sent once per install; after an error the flag stays and the next launch sends it again.
 */
public class FirstOpenListener implements AppsFlyerRequestListener {
    private final MainActivity activity;

    public FirstOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.d("LOG_TAG", "firstOpen sent successfully");
        PrefsHelper.saveBoolean(activity, false, "firstOpen");
    }

    @Override
    public void onError(int i, String s) {
        Log.d("LOG_TAG", "firstOpen failed to be sent:\nError code: " + i + "\nError description: " + s);
    }
}
