// Stand-in for the destination listener that navigation UI's setupWithNavController adds for a
// NavigationView (shrunk name h1.d), which no registry here serves: checks the current
// destination's item, and lets go of the controller once the view is gone.
package h1;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.Collections;

import e1.i_2;
import e1.r_2;

public class d_2 implements i_2.OnDestinationChangedListener {
    private final WeakReference<NavigationView> viewReference;
    private final i_2 navController;

    public d_2(WeakReference<NavigationView> viewReference, i_2 navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(i_2 controller, r_2 destination) {
        NavigationView view = viewReference.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(d3.a_2.v(destination, Collections.singleton(item.getItemId())));
        }
    }
}
