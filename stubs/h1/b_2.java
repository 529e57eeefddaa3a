// Stand-in for navigation UI's AppBarConfiguration (shrunk name h1.b), which no registry here
// serves.
package h1;

import androidx.customview.widget.Openable;

import java.util.Set;

public class b_2 {
    /** The top-level destinations, where the toolbar's button opens the drawer instead of going up. */
    public final Set<Integer> a;
    /** The drawer that the toolbar's button opens. */
    public final Openable b;

    public b_2(Set<Integer> topLevelDestinationIds, Openable openableLayout) {
        a = topLevelDestinationIds;
        b = openableLayout;
    }
}
