/*
 * Holds the views of the main layout for direct field access: the drawer root, the nested app-bar
 * binding with its toolbar, the navigation drawer and the WebView, all set once by the
 * constructor.
 */
package binding;

import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import appbar.AppBarMainBinding;

/**
 * View binding of layout activity_main: the drawer root and the views MainActivity uses.
 */
public final class ActivityMainBinding {
    public final DrawerLayout rootView;
    public final AppBarMainBinding appBarMain;
    /**
     * A second DrawerLayout field beside rootView; the tests open, close and inspect the drawer
     * through this one.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final WebView webview;

    public ActivityMainBinding(DrawerLayout rootView, AppBarMainBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView, WebView webview) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.webview = webview;
    }
}
