// Stand-in for navigation UI's NavigationUI, whose matchDestinations the served library keeps
// package-private; it reads this project's stand-in NavDestination.
package androidx.navigation.ui;

import androidx.navigation.NavDestination;

import java.util.Set;

public class NavigationUI {
    /** Whether the destination, or a graph that holds it, has one of the ids. */
    public static boolean matchDestinations(NavDestination destination, Set<Integer> destinationIds) {
        for (NavDestination current = destination; current != null; current = current.parent) {
            if (destinationIds.contains(current.id)) {
                return true;
            }
        }
        return false;
    }
}
