// Stand-in for the navigation runtime's NavController (shrunk name e1.i), which no registry here
// serves: the back stack of one activity's graph, and the listeners told of each change.
package e1;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public interface OnDestinationChangedListener {
        void onDestinationChanged(i_2 controller, r_2 destination);
    }

    /** The host activity. */
    public Activity b;
    /** The graph. */
    public s_2 c_4;
    /** Whether a deep link was handled when the graph was set; this controller handles none. */
    public boolean f;
    /** The back stack, the current destination last. */
    public final ArrayDeque<r_2> g_4 = new ArrayDeque<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();

    public i_2(Activity activity, s_2 graph) {
        b = activity;
        c_4 = graph;
        g_4.add(s_2.a_2.a(graph));
    }

    /** Adds a listener and tells it of the current destination. */
    public void b(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!g_4.isEmpty()) {
            listener.onDestinationChanged(this, g());
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /** The current destination, or null when the back stack is empty. */
    public r_2 g() {
        return g_4.peekLast();
    }

    /** How many destinations the back stack holds. */
    public int h() {
        return g_4.size();
    }

    public s_2 i() {
        return c_4;
    }

    /**
     * Pops the destinations above the topmost one with this id, and that one too when inclusive.
     * Returns whether anything was popped. No popped state is kept, whatever saveState says.
     */
    public boolean n(int destinationId, boolean inclusive, boolean saveState) {
        int size = g_4.size();
        boolean onStack = false;
        for (r_2 destination : g_4) {
            onStack |= destination.r == destinationId;
        }
        if (onStack) {
            while (g_4.getLast().r != destinationId) {
                g_4.removeLast();
            }
            if (inclusive) {
                g_4.removeLast();
            }
        }
        return g_4.size() < size;
    }

    /** Tells the listeners of the current destination; false when the back stack is empty. */
    public boolean c() {
        r_2 current = g();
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
        r_2 destination = e(c_4, destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + destinationId + " is unknown to this NavController");
        }
        if (g() != destination) {
            g_4.add(destination);
        }
        c();
    }

    /** The destination with this id: the graph itself or one inside it, or null. */
    public static r_2 e(s_2 graph, int id) {
        if (graph.r == id) {
            return graph;
        }
        for (r_2 destination : graph.destinations) {
            r_2 found = destination instanceof s_2 ? e((s_2) destination, id) : destination.r == id ? destination : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
