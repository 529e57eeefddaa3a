// Stand-in for the item listener that navigation UI's setupWithNavController puts on a
// NavigationView, working on this project's stand-in NavController.
package androidx.navigation.ui;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.customview.widget.Openable;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

public class NavigationViewItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final NavController navController;
    private final NavigationView navigationView;

    public NavigationViewItemListener(NavController navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    /**
     * Navigates to the item's destination, above the start destination, and closes the drawer that
     * holds the view. An item with no destination is not handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (NavController.findDestination(navController.getGraph(), item.getItemId()) == null) {
            return false;
        }
        navController.popBackStackInternal(navController.getGraph().startDestinationId, false, true);
        navController.navigate(item.getItemId());
        ViewParent parent = navigationView.getParent();
        if (parent instanceof Openable) {
            ((Openable) parent).close();
        }
        return true;
    }
}
