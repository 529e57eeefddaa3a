// Stand-in for navigation UI's AppBarConfiguration, whose constructor the served library keeps
// private.
package androidx.navigation.ui;

import androidx.customview.widget.Openable;

import java.util.Set;

public class AppBarConfiguration {
    /** The top-level destinations, where the toolbar's button opens the drawer instead of going up. */
    public final Set<Integer> topLevelDestinations;
    /** The drawer that the toolbar's button opens. */
    public final Openable openableLayout;

    public AppBarConfiguration(Set<Integer> topLevelDestinationIds, Openable openableLayout) {
        topLevelDestinations = topLevelDestinationIds;
        this.openableLayout = openableLayout;
    }
}
