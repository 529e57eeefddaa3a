// Stand-in for the navigation runtime's NavDeepLinkRequest (shrunk name e1.p), which no registry
// here serves: the deep link an Intent asks for.
package e1;

import android.content.Intent;
import android.net.Uri;

public class p_2 {
    public final Uri uri;

    public p_2(Intent intent) {
        uri = intent.getData();
    }
}
