// Stand-in for the navigation runtime's NavDeepLinkBuilder (shrunk name e1.o), which no registry
// here serves: restarts the host activity on a new task with a stack of destinations.
package e1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class o {
    private final Activity activity;
    /** The intent that restarts the host activity. */
    public final Intent b;
    /** The graph the destinations belong to. */
    public s_2 c;
    /** The destinations to put on the stack, the last one on top. */
    public final List<a_2> d = new ArrayList<>();

    public o(i_2 navController) {
        activity = navController.b;
        b = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        c = navController.i();
    }

    /** Checks that each destination is in the graph. */
    public void c() {
        for (a_2 destination : d) {
            if (i_2.e(c, destination.a) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.a + " cannot be found in the navigation graph");
            }
        }
    }

    /** Puts the destinations' ids and arguments on the intent. */
    public o a() {
        int[] ids = new int[d.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = d.get(i).a;
            args.add(d.get(i).b);
        }
        b.putExtra("android-support-nav:controller:deepLinkIds", ids);
        b.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
        return this;
    }

    /** Starts the activity stack. */
    public void g() {
        activity.startActivity(b);
    }

    /** One destination of the stack: a its id, b its arguments. */
    public static class a_2 {
        public final int a;
        public final Bundle b;

        public a_2(int destinationId, Bundle arguments) {
            a = destinationId;
            b = arguments;
        }
    }
}
