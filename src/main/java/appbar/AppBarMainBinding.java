package appbar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View binding of the app_bar_main part of activity_main: the CoordinatorLayout and its toolbar.
 */
public final class AppBarMainBinding {
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    public AppBarMainBinding(CoordinatorLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }
}
