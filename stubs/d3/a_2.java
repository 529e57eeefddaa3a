// Stand-in for navigation UI's matchDestinations (in shrunk class d3.a), which no registry here
// serves.
package d3;

import java.util.Set;

import e1.r_2;

public class a_2 {
    /** Whether the destination, or a graph that holds it, has one of the ids. */
    public static boolean v(r_2 destination, Set<Integer> destinationIds) {
        for (r_2 current = destination; current != null; current = current.l) {
            if (destinationIds.contains(current.r)) {
                return true;
            }
        }
        return false;
    }
}
