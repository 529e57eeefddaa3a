// Stand-in for the navigation runtime's NavDestination, the destination type of this project's
// stand-in NavController: one destination of the graph that Navigation.findNavController reads.
package androidx.navigation;

import android.os.Bundle;

public class NavDestination {
    public int id;
    /** The graph that holds this destination; null for the root graph. */
    public NavGraph parent;
    /** The destination's label, shown as the toolbar's title. */
    public CharSequence label;

    /** The arguments with this destination's default values added; the graph declares none. */
    public Bundle addInDefaultArgs(Bundle args) {
        return args == null ? null : new Bundle(args);
    }

    /** A deep link matched to a destination, with the arguments read from it. */
    public static class DeepLinkMatch {
        public NavDestination destination;
        public Bundle matchingArgs;
    }
}
