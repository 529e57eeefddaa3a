// Stand-in for the item listener that navigation UI's setupWithNavController puts on a
// NavigationView (shrunk name h1.c), which no registry here serves.
package h1;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.customview.widget.Openable;

import com.google.android.material.navigation.NavigationView;

import e1.i_2;

public class c_2 implements NavigationView.OnNavigationItemSelectedListener {
    private final i_2 navController;
    private final NavigationView navigationView;

    public c_2(i_2 navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    /**
     * Navigates to the item's destination, above the start destination, and closes the drawer that
     * holds the view. An item with no destination is not handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (i_2.e(navController.i(), item.getItemId()) == null) {
            return false;
        }
        navController.n(navController.i().v, false, true);
        navController.navigate(item.getItemId());
        ViewParent parent = navigationView.getParent();
        if (parent instanceof Openable) {
            ((Openable) parent).close();
        }
        return true;
    }
}
