// Stand-in for the navigation runtime's Navigation.findNavController, which finds the NavController
// of an activity's NavHostFragment. This project has no NavHostFragment: the controller is made here
// from the graph res/xml/mobile_navigation.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

import com.qyav.qvujn28.R;

public class Navigation {
    /** The activity's NavController, made on first use and kept on the activity's window. */
    public static NavController findNavController(Activity activity) {
        View host = activity.getWindow().getDecorView();
        NavController navController = (NavController) host.getTag(R.xml.mobile_navigation);
        if (navController == null) {
            navController = new NavController(activity, NavGraph.inflate(activity, R.xml.mobile_navigation));
            host.setTag(R.xml.mobile_navigation, navController);
        }
        return navController;
    }
}
