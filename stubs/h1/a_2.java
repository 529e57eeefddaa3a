// Stand-in for navigation UI's ActionBarOnDestinationChangedListener (shrunk name h1.a), which no
// registry here serves: sets the support action bar's title to the destination's label and shows
// the drawer button on top-level destinations, the Up arrow on the others.
package h1;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import e1.i_2;
import e1.r_2;

public class a_2 implements i_2.OnDestinationChangedListener {
    private final AppCompatActivity activity;
    private final b_2 configuration;
    private DrawerArrowDrawable arrow;

    public a_2(AppCompatActivity activity, b_2 configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(i_2 controller, r_2 destination) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (destination.label != null) {
            actionBar.setTitle(destination.label);
        }
        boolean topLevel = d3.a_2.v(destination, configuration.a);
        if (topLevel && configuration.b == null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            return;
        }
        if (arrow == null) {
            arrow = new DrawerArrowDrawable(actionBar.getThemedContext());
        }
        arrow.setProgress(topLevel ? 0f : 1f);
        actionBar.setHomeAsUpIndicator(arrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
