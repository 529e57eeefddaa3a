// Stand-in for two helpers that no registry here serves under these names: view binding's
// findChildViewById and navigation's findNavController for an activity.
package o6;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qyav.qvujn28.R;

import e1.i_2;
import e1.s_2;

public class q_2 {
    /** The view with this id inside one of root's children, or null. */
    public static View m(int id, View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i).findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The activity's NavController, made on first use from the graph res/xml/mobile_navigation and
     * kept on the activity's window.
     */
    public static i_2 n(Activity activity) {
        View host = activity.getWindow().getDecorView();
        i_2 navController = (i_2) host.getTag(R.xml.mobile_navigation);
        if (navController == null) {
            navController = new i_2(activity, s_2.inflate(activity, R.xml.mobile_navigation));
            host.setTag(R.xml.mobile_navigation, navController);
        }
        return navController;
    }
}
