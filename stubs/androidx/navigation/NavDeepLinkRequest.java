// Stand-in for the navigation runtime's NavDeepLinkRequest, beside this project's stand-in
// NavGraph: the deep link an Intent asks for.
package androidx.navigation;

import android.content.Intent;
import android.net.Uri;

public class NavDeepLinkRequest {
    public final Uri uri;

    public NavDeepLinkRequest(Intent intent) {
        uri = intent.getData();
    }
}
