// Stand-in for the navigation runtime's NavDestination (shrunk name e1.r), which no registry here
// serves: one destination of the graph that o6.q_2.n reads from res/xml.
package e1;

import android.os.Bundle;

public class r_2 {
    /** The destination's id. */
    public int r;
    /** The graph that holds this destination; null for the root graph. */
    public s_2 l;
    /** The destination's label, shown as the toolbar's title. */
    public CharSequence label;

    /** The arguments with this destination's default values added; the graph declares none. */
    public Bundle g(Bundle args) {
        return args == null ? null : new Bundle(args);
    }

    /** A deep link matched to a destination: k the destination, l its arguments. */
    public static class b_2 {
        public r_2 k;
        public Bundle l;
    }
}
