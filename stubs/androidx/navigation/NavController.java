// Stand-in for the navigation runtime's NavController. The served navigation library keeps the
// members that MainActivity reads private (the activity, the deep-link state, the back-stack count,
// popBackStackInternal, dispatchOnDestinationChanged), so this class holds them itself: the back
// stack of one activity's graph, and the listeners told of each change.
package androidx.navigation;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class NavController {
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination);
    }

    public Activity activity;
    public NavGraph graph;
    /** Whether a deep link was handled when the graph was set; this controller handles none. */
    public boolean deepLinkHandled;
    /** The back stack, the current destination last. */
    public final ArrayDeque<NavDestination> backQueue = new ArrayDeque<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();

    public NavController(Activity activity, NavGraph graph) {
        this.activity = activity;
        this.graph = graph;
        backQueue.add(NavGraph.Companion.findStartDestination(graph));
    }

    /** Adds a listener and tells it of the current destination. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!backQueue.isEmpty()) {
            listener.onDestinationChanged(this, getCurrentDestination());
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /** The current destination, or null when the back stack is empty. */
    public NavDestination getCurrentDestination() {
        return backQueue.peekLast();
    }

    public int getDestinationCountOnBackStack() {
        return backQueue.size();
    }

    public NavGraph getGraph() {
        return graph;
    }

    /**
     * Pops the destinations above the topmost one with this id, and that one too when inclusive.
     * Returns whether anything was popped. No popped state is kept, whatever saveState says.
     */
    public boolean popBackStackInternal(int destinationId, boolean inclusive, boolean saveState) {
        int size = backQueue.size();
        boolean onStack = false;
        for (NavDestination destination : backQueue) {
            onStack |= destination.id == destinationId;
        }
        if (onStack) {
            while (backQueue.getLast().id != destinationId) {
                backQueue.removeLast();
            }
            if (inclusive) {
                backQueue.removeLast();
            }
        }
        return backQueue.size() < size;
    }

    /** Tells the listeners of the current destination; false when the back stack is empty. */
    public boolean dispatchOnDestinationChanged() {
        NavDestination current = getCurrentDestination();
        if (current == null) {
            return false;
        }
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, current);
        }
        return true;
    }

    /** Puts a destination of the graph on top of the back stack, unless it is already there. */
    public void navigate(int destinationId) {
        NavDestination destination = findDestination(graph, destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + destinationId + " is unknown to this NavController");
        }
        if (getCurrentDestination() != destination) {
            backQueue.add(destination);
        }
        dispatchOnDestinationChanged();
    }

    /** The destination with this id: the graph itself or one inside it, or null. */
    public static NavDestination findDestination(NavGraph graph, int id) {
        if (graph.id == id) {
            return graph;
        }
        for (NavDestination destination : graph.destinations) {
            NavDestination found = destination instanceof NavGraph ? findDestination((NavGraph) destination, id) : destination.id == id ? destination : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
