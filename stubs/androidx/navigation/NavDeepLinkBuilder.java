// Stand-in for the navigation runtime's NavDeepLinkBuilder, built from this project's stand-in
// NavController: restarts the host activity on a new task with a stack of destinations.
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;

public class NavDeepLinkBuilder {
    private final Activity activity;
    /** The intent that restarts the host activity; the task stack starts it on a new, cleared task. */
    public final Intent intent;
    /** The graph the destinations belong to. */
    public NavGraph graph;
    /** The destinations to put on the stack, the last one on top. */
    public final List<DeepLinkDestination> destinations = new ArrayList<>();

    public NavDeepLinkBuilder(NavController navController) {
        activity = navController.activity;
        intent = new Intent(activity, activity.getClass());
        graph = navController.getGraph();
    }

    /** Checks that each destination is in the graph. */
    public void verifyAllDestinations() {
        for (DeepLinkDestination destination : destinations) {
            if (NavController.findDestination(graph, destination.destinationId) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.destinationId + " cannot be found in the navigation graph");
            }
        }
    }

    /** Puts the destinations' ids and arguments on the intent, which the task stack then starts. */
    public TaskStackBuilder createTaskStackBuilder() {
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = destinations.get(i).destinationId;
            args.add(destinations.get(i).arguments);
        }
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
        return TaskStackBuilder.create(activity).addNextIntent(intent);
    }

    /** One destination of the stack. */
    public static class DeepLinkDestination {
        public final int destinationId;
        public final Bundle arguments;

        public DeepLinkDestination(int destinationId, Bundle arguments) {
            this.destinationId = destinationId;
            this.arguments = arguments;
        }
    }
}
