/*
 * Shows a web app in a WebView inside a drawer layout and decides, for each link the page follows,
 * whether the WebView loads it or another app takes it. Play Store, WhatsApp, Telegram, LINE, Zalo
 * and Messenger links are handed off and logged once per day through logDailyOpenEvent, and then
 * the WebView returns to homeUrl. The js scheme logs clickKF once per day and calls the page's
 * jump(). The blank scheme, having no mobile or Wi-Fi connection in onResume, and a failed
 * main-frame load each hide the WebView behind the drawer. onSupportNavigateUp opens the drawer at
 * top-level destinations and otherwise walks the navigation back stack.
 */
package com.raltarix.origin4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.BundleKt;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.navigation.ui.NavigationViewDestinationListener;
import androidx.navigation.ui.NavigationViewItemListener;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.qyav.qvujn28.R;

import appbar.AppBarMainBinding;
import binding.ActivityMainBinding;
import clickkf.ClickKfListener;
import firstopen.FirstOpenListener;
import openkf.OpenKfListener;
import prefs.PrefsHelper;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class MainActivity extends AppCompatActivity {
    /**
     * Position of the menu item in R.menu.main that onCreateOptionsMenu wires to SettingActivity.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Loaded at start, after each handed-off link, and on each onResume while a mobile or Wi-Fi
     * network is connected and loginRedirected is false.
     */
    public String homeUrl = "https://app.example/";
    /**
     * Holds the views built by hand in onCreate, and is assigned before any other member reads it.
     */
    public ActivityMainBinding binding;
    /**
     * Top-level destination ids plus the drawer, read again by onSupportNavigateUp, so it must be
     * set in onCreate before the up button can be pressed.
     */
    public AppBarConfiguration navConfig;
    public WebView webView;
    public NavigationView navigationView;
    /**
     * logDailyOpenEvent and the js branch call logEvent on this without a null check, so it must
     * be assigned before the WebView can navigate; onCreate assigns it before the first loadUrl.
     */
    public FirebaseAnalytics analytics;
    /**
     * Set when the blank scheme hides the WebView and never cleared here, so for the rest of this
     * activity's life onResume leaves the WebView hidden.
     */
    public boolean loginRedirected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent so that the root DrawerLayout can go straight to
        // setContentView; each required child is then looked up, and a missing one fails at once
        // with its resource name instead of causing a later null dereference.
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        View appBarView = ViewBindings.findChildViewById(root, R.id.app_bar_main);
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.app_bar_main)));
        }
        Toolbar toolbar = ViewBindings.findChildViewById(appBarView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.toolbar)));
        }
        AppBarMainBinding appBarMain = new AppBarMainBinding((CoordinatorLayout) appBarView, toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) root;
        NavigationView navView = ViewBindings.findChildViewById(root, R.id.nav_view);
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nav_view)));
        }
        WebView webViewChild = ViewBindings.findChildViewById(root, R.id.webview);
        if (webViewChild == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.webview)));
        }
        // The inflated root is itself the DrawerLayout, so it is passed twice: once as the
        // binding's root and once as its drawerLayout.
        binding = new ActivityMainBinding(drawerLayout, appBarMain, drawerLayout, navView, webViewChild);
        setContentView(drawerLayout);

        // The callback runs once AppsFlyer answers the launch report, and the firstOpen event can
        // be sent only from the success path.
        AppsFlyerLib.getInstance().start(getApplicationContext(), getString(R.string.appsflyer_dev_key), new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.d("LOG_TAG", "Launch sent successfully, got 200 response code from server");
                // The flag defaults to true, so a missing preference counts as a first open;
                // FirstOpenListener receives this activity along with the event.
                if (PrefsHelper.getBoolean("firstOpen", true, MainActivity.this)) {
                    try {
                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put("af_success", "firstOpen");
                        AppsFlyerLib.getInstance().logEvent(MainActivity.this, "firstOpen" ,eventValue, new FirstOpenListener(MainActivity.this));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.d("LOG_TAG", "Launch failed to be sent:\n" +
                        "Error code: " + i + "\n"
                        + "Error description: " + s);

            }
        });

        AppsFlyerLib.getInstance().setDebugLog(true);

        Toolbar appBarToolbar = binding.appBarMain.toolbar;
        getDelegate().setSupportActionBar(appBarToolbar);
        DrawerLayout drawer = binding.drawerLayout;
        navigationView = binding.navView;
        // These ids form the set onSupportNavigateUp() checks when choosing between opening the drawer and
        // navigating up.
        int[] topLevelIds = {R.id.nav_home, R.id.nav_gallery};
        // AppBarConfiguration takes a set of destination ids, so the array is copied into one;
        // duplicates would collapse.
        HashSet<Integer> topLevelSet = new HashSet<>();
        for (int i = 0; i < topLevelIds.length; i++) {
            topLevelSet.add(topLevelIds[i]);
        }
        navConfig = new AppBarConfiguration(topLevelSet, drawer);
        NavController navController = Navigation.findNavController(this);
        Intrinsics.checkNotNullParameter(navConfig, "configuration");
        // Keeps the toolbar title and its up or drawer icon in step with the current destination,
        // using navConfig's top-level set.
        navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, navConfig));
        NavigationView view = navigationView;
        Intrinsics.checkNotNullParameter(view, "navigationView");
        // Drawer item taps navigate the controller, and the destination listener below highlights
        // the drawer item that matches each new destination.
        view.setNavigationItemSelectedListener(new NavigationViewItemListener(navController,view));
        // Held weakly so that the destination listener, which the NavController keeps, does not
        // keep the NavigationView alive.
        WeakReference weakReference = new WeakReference(view);
        navController.addOnDestinationChangedListener(new NavigationViewDestinationListener(weakReference,navController));

        webView = binding.webview;
        analytics = FirebaseAnalytics.getInstance(this);
        // The javascript:jump() call in the js branch runs only while JavaScript is enabled here.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);//启用JS
        webView.getSettings().setDomStorageEnabled(true);//设置允许JS本地存储
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Uri uri = Uri.parse(url);
                Log.e("web activity url:", url);

                // startsWith("http") also matches https and any other scheme that begins with
                // those letters.
                if (url.startsWith("http")) {
                    try {
                        // This is a contains test, so the store path matches wherever it appears
                        // in the URL. Each hand-off first records the daily open event and then
                        // reloads homeUrl, so the WebView does not stay on the page that issued
                        // the link.
                        if (url.contains("play.google.com/store/apps/details")) {
                            logDailyOpenEvent(MainActivity.this);
                            openPlayStoreLink(MainActivity.this, url);
                            view.loadUrl(homeUrl);
                            return  true;
                        }else if (url.startsWith("https://api.whatsapp.com")) {
                            logDailyOpenEvent(MainActivity.this);
                            openWhatsAppLink(MainActivity.this, url);
                            view.loadUrl(homeUrl);
                            return  true;
                        }else if (url.startsWith("https://t.me")) {
                            logDailyOpenEvent(MainActivity.this);
                            Context context = MainActivity.this;
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Telegram App is not installed!", Toast.LENGTH_LONG).show();
                            }
                            view.loadUrl(homeUrl);
                            return  true;
                        }else if (url.startsWith("https://line.me/")) {
                            logDailyOpenEvent(MainActivity.this);
                            Context context = MainActivity.this;
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            view.loadUrl(homeUrl);
                            return  true;
                        }else if (url.startsWith("https://zalo.me/")) {
                            logDailyOpenEvent(MainActivity.this);
                            Context context = MainActivity.this;
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            view.loadUrl(homeUrl);
                            return  true;
                        }else if (url.startsWith("https://m.me/")) {
                            logDailyOpenEvent(MainActivity.this);
                            Context context = MainActivity.this;
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            view.loadUrl(homeUrl);
                            return  true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }else if (url.startsWith("market://"))
                {
                    logDailyOpenEvent(MainActivity.this);
                    try {
                        openPlayStoreLink(MainActivity.this, url);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    view.loadUrl(homeUrl);
                    return  true;
                }else if (uri.getScheme().equals("js")) {
                    MainActivity activity = MainActivity.this;
                    Date date = new Date();
                    // The date string uses the device's default time zone, so "today" changes at
                    // local midnight; the check below is plain string equality against the stored
                    // value.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = null;
                    try {
                        dateString = dateFormat.format(date);
                    }catch (Exception e){
                        throw new InvalidParameterException("日期格式不正确");
                    }
                    // The stored value defaults to empty, which counts as never logged; a value
                    // equal to today's string skips all three event reports.
                    String lastdate = activity.getSharedPreferences("guorongdignxinOne", MODE_PRIVATE).getString("LogDateKey", "");
                    if (lastdate == null || lastdate.equals("") || !dateString.equals(lastdate)) {
                        Log.e("d", lastdate.toString() + dateString.toString());
                        // 上报代码

                        Bundle params = new Bundle();
                        // Sent to Firebase as clickKF, then to the Facebook SDK as clickKF and to
                        // AppsFlyer as clickKf.
                        params.putString("event_name", "click");
                        activity.analytics.logEvent("clickKF", params);

                        // The Facebook logger is used only when that SDK is initialized and the
                        // logger is not flagged as crashing; anything it throws goes to
                        // CrashShieldHandler instead of out of this callback.
                        if (FacebookSdk.isInitialized()){
                            AppEventsLogger metaEventLogger = AppEventsLogger.newLogger(activity);
                            if (!CrashShieldHandler.isObjectCrashing(metaEventLogger)) {
                                try {
                                    metaEventLogger.logEvent("clickKF");
                                } catch (Throwable th) {
                                    CrashShieldHandler.handleThrowable(th, metaEventLogger);
                                }
                            }
                        }
                        try {
                            Map<String, Object> eventValue = new HashMap<>();
                            eventValue.put("af_success", "clickKf");
                            AppsFlyerLib.getInstance().logEvent(activity, "clickKf", eventValue, new ClickKfListener());
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    Log.i("js click", "click");
                    // Runs even when reporting was skipped, and stores today's string under
                    // LogDateKey through PrefsHelper; the check above reads LogDateKey from
                    // guorongdignxinOne.
                    PrefsHelper.saveString(activity, dateString, "LogDateKey");
                    // Runs on every js link, whether or not events were logged.
                    activity.webView.loadUrl("javascript:jump()");
                    return  true;
                }else if (uri.getScheme().equals("blank")) {
                    if (!PrefsHelper.getBoolean("hadlogin", false, MainActivity.this)) {
                        Context context = MainActivity.this;
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                    // bringToFront raises the NavigationView above its siblings in the
                    // DrawerLayout; with the WebView gone, the drawer content is what stays
                    // visible.
                    navigationView.bringToFront();
                    webView.setVisibility(View.GONE);
                    loginRedirected = true;
                    return  true;
                }

                // Any other scheme is swallowed: the WebView loads nothing and no other app is
                // asked.
                return true; // Return true to indicate that the URL has been handled
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
                super.onReceivedError(view, request, error);
                // Only a failure of the top-level document hides the WebView; errors for images,
                // scripts or frames inside the page are ignored.
                if (request.isForMainFrame()) {
                    navigationView.bringToFront();
                    webView.setVisibility(View.GONE);
                }
            }
        });

        // 设置下载监听器
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // First load; onResume, which runs after onCreate, loads homeUrl again when a mobile or
        // Wi-Fi network is connected.
        webView.loadUrl(homeUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning false leaves the click unconsumed, so the normal onOptionsItemSelected
        // dispatch still runs after SettingActivity is started.
        menu.getItem(ZERO_INDEX).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Context context = MainActivity.this;
                Intent intent = new Intent();
                intent.setClass(context, SettingActivity.class);
                context.startActivity(intent);
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this);
        Intrinsics.checkNotNullParameter(navConfig, "configuration");
        /* Open the drawer when the current destination is a top-level destination. */
        Openable openable = navConfig.openableLayout;
        // With no drawer set on navConfig, this step is skipped and the code goes straight to
        // navigating up.
        if (openable != null) {
            NavDestination currentDest = navController.getCurrentDestination();
            Set<Integer> topLevelIds = navConfig.topLevelDestinations;
            // matchDestinations checks the current destination and its parent graphs against the
            // top-level id set.
            if (currentDest != null && NavigationUI.matchDestinations(currentDest, topLevelIds)) {
                openable.open();
                return true; // Drawer was opened
            }
        }
        /*
         * Otherwise navigate up from the current destination.
         */
        boolean navigatedUp = false;
        // A single entry leaves nothing to pop. The code then either starts a new task at the
        // enclosing graph or, for a deep-linked launch, rebuilds the back stack that the deep link
        // implied.
        if (navController.getDestinationCountOnBackStack() == 1) {
            // Only one destination on the back stack, e.g. after a deep link.
            Activity hostActivity = navController.activity;
            Intent intent;
            BaseBundle bundleExtra;
            if (hostActivity != null && (intent = hostActivity.getIntent()) != null) {
                bundleExtra = intent.getExtras();
            } else {
                bundleExtra = null;
            }
            // No stored deep-link id array means the activity was not started through a navigation
            // deep link, so up leads to the nearest enclosing graph whose start destination is not
            // the chain just left.
            if ((bundleExtra != null ? bundleExtra.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                NavDestination destination = navController.getCurrentDestination();
                Intrinsics.checkNotNull(destination);
                int destId;
                NavGraph parent;
                // Walk up while the parent's start destination is the current one
                do {
                    destId = destination.id;
                    parent = destination.parent;
                    destination = parent;
                } while (parent != null && parent.startDestinationId == destId);
                if (parent != null) {
                    Bundle args = new Bundle();
                    Activity launchActivity = navController.activity;
                    if (launchActivity != null && launchActivity.getIntent() != null) {
                        Activity dataActivity = navController.activity;
                        Intrinsics.checkNotNull(dataActivity);
                        // When the launching intent carried data, that intent is passed on as the
                        // deep-link intent, together with any arguments the graph extracts by
                        // matching it, with destination defaults filled in.
                        if (dataActivity.getIntent().getData() != null) {
                            Activity intentActivity = navController.activity;
                            Intrinsics.checkNotNull(intentActivity);
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", intentActivity.getIntent());
                            NavGraph graph = navController.graph;
                            Intrinsics.checkNotNull(graph);
                            Activity requestActivity = navController.activity;
                            Intrinsics.checkNotNull(requestActivity);
                            Intent intent2 = requestActivity.getIntent();
                            Intrinsics.checkNotNullExpressionValue(intent2, "activity!!.intent");
                            NavDeepLinkRequest request = new NavDeepLinkRequest(intent2);
                            NavDestination.DeepLinkMatch match = graph.matchDeepLink(request);
                            if (match != null) {
                                args.putAll(match.destination.addInDefaultArgs(match.matchingArgs));
                            }
                        }
                    }
                    // The builder's destinations are replaced by the single enclosing graph, and
                    // verifyAllDestinations checks each id against the navigation graph.
                    NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                    int id = parent.id;
                    deepLinkBuilder.destinations.clear();
                    deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(id, null));
                    if (deepLinkBuilder.graph != null) {
                        deepLinkBuilder.verifyAllDestinations();
                    }
                    deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);

                    // The new task stack takes the place of this activity, which is finished so
                    // that back does not return to it.
                    deepLinkBuilder.createTaskStackBuilder().startActivities();
                    Activity finishingActivity = navController.activity;
                    if (finishingActivity != null) {
                        finishingActivity.finish();
                    }

                    navigatedUp = true;
                }
            }else {

                // The previous back stack was lost due to process death.
                // Re-create the previous back stack and then pop up to Start Destination.
                if (navController.deepLinkHandled) {
                    Activity launchActivity = navController.activity;
                    Intrinsics.checkNotNull(launchActivity);
                    Intent intent2 = launchActivity.getIntent();
                    Bundle bundle = intent2.getExtras();
                    Intrinsics.checkNotNull(bundle);
                    int[] intArray = bundle.getIntArray("android-support-nav:controller:deepLinkIds");
                    Intrinsics.checkNotNull(intArray);
                    ArrayList back = new ArrayList(intArray.length);
                    for (int deepLinkId : intArray) {
                        back.add(Integer.valueOf(deepLinkId));
                    }

                    ArrayList args = bundle.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                    // An id array that is present but empty fails here with
                    // NoSuchElementException.
                    if (back.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    // Removes the last id, which is the deep-linked destination; the last args
                    // entry is removed too, so the two lists stay aligned.
                    int origDestId = ((Number) back.remove(CollectionsKt.getLastIndex(back))).intValue();
                    Bundle origArgs = null;
                    if (args != null) {
                        if (args.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        origArgs = (Bundle) args.remove(CollectionsKt.getLastIndex(args));
                    }
                    // If the list held only the original destination, there is nothing to recreate
                    // and super.onSupportNavigateUp() runs.
                    if (!back.isEmpty()) {
                        // When the deep link opened a graph, its start destination is what is
                        // shown, so that id is used in the comparison instead.
                        NavDestination origDest = NavController.findDestination(navController.getGraph(), origDestId);
                        if ((origDest instanceof NavGraph) ) {
                            origDestId = NavGraph.Companion.findStartDestination((NavGraph) origDest).id;
                        }
                        NavDestination mCurrentDestination = navController.getCurrentDestination();
                        // The stack is rebuilt only while the user is still on the deep-linked
                        // destination; after navigating elsewhere, nothing happens here and the
                        // default handling runs.
                        if (mCurrentDestination != null && origDestId == mCurrentDestination.id) {
                            NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                            // The builder's extras carry the original intent plus any
                            // deepLinkExtras it held.
                            Bundle bundle2 = BundleKt.bundleOf(new Pair<>("android-support-nav:controller:deepLinkIntent", intent2));
                            Bundle deepLinkExtras = bundle.getBundle("android-support-nav:controller:deepLinkExtras");
                            if (deepLinkExtras != null) {
                                bundle2.putAll(deepLinkExtras);
                            }
                            deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", bundle2);
                            int idx = 0;
                            // idx is incremented before use, so args.get(idx - 1) pairs each id
                            // with the bundle at the same position. Example: back [1, 4] with args
                            // [a, b] adds (1, a), then (4, b). The negative test catches the
                            // counter overflowing.
                            for (Object destObj : back) {
                                idx +=1;
                                if (idx < 0) {
                                    throw new ArithmeticException("Index overflow has happened.");
                                }
                                int destId = ((Number) destObj).intValue();
                                Bundle arguments = args != null ? (Bundle) args.get(idx - 1) : null;
                                deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(destId, arguments));
                                if (deepLinkBuilder.graph != null) {
                                    deepLinkBuilder.verifyAllDestinations();
                                }
                            }
                            // Launches the rebuilt stack, which ends one step above the
                            // deep-linked destination, and finishes this activity.
                            deepLinkBuilder.createTaskStackBuilder().startActivities();
                            Activity finishingActivity = navController.activity;
                            if (finishingActivity != null) {
                                finishingActivity.finish();
                            }

                            navigatedUp =  true;
                        }
                    }

                }
            }
        } else if (!navController.backQueue.isEmpty()) {
            // Pop the current destination off the back stack
            NavDestination currentDestination = navController.getCurrentDestination();
            Intrinsics.checkNotNull(currentDestination);

            // Pops the current destination inclusively; navigation counts as done only if the pop
            // succeeded and dispatching the destination change returned true.
            if (navController.popBackStackInternal(currentDestination.id, true, false) && navController.dispatchOnDestinationChanged()) {
                navigatedUp = true;
            }
        }

        if (navigatedUp) {
            return true;
        }
        // Reached when neither opening the drawer nor any navigation step applied.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 0 means a connected mobile network and 2 a connected Wi-Fi network. 1 covers everything
        // else: no active network, a network that is not connected, or a connected network of
        // another type, such as Ethernet.
        int isconnect = 1;
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isconnect = 0;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isconnect = 2;
            }
        }

        // Without a mobile or Wi-Fi connection, the user is sent to LoginActivity unless hadlogin
        // is set, and the WebView is hidden in either case.
        if (isconnect ==1) {
            if (!PrefsHelper.getBoolean("hadlogin", false, MainActivity.this)) {
                Context context = MainActivity.this;
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
            }
            navigationView.bringToFront();
            webView.setVisibility(View.GONE);
        }else {
            if (!loginRedirected){
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(homeUrl);
            }
        }

    }

    /**
     * Records an openKF event at most once per calendar day, then stores today's string under
     * OpenLogDateKey through PrefsHelper. It requires activity.analytics to be set, since Firebase
     * is called without a null check. Example: when the stored value equals today's string, only
     * the log line and the save run.
     */
    public static void logDailyOpenEvent(MainActivity activity) {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = null;
        try {
            dateString = dateFormat.format(date);
        }catch (Exception e){
            throw new InvalidParameterException("日期格式不正确");
        }
        String lastdate = activity.getSharedPreferences("guorongdignxinOne", MODE_PRIVATE).getString("OpenLogDateKey", "");
        if (lastdate == null || lastdate.equals("") || !dateString.equals(lastdate)) {
            Log.e("d", lastdate.toString() + dateString.toString());
            // 上报代码

            Bundle params = new Bundle();
            params.putString("event_name", "click");
            activity.analytics.logEvent("openKF", params);

            // The AppsFlyer OpenKF event also sits inside this block, so when the Facebook SDK is
            // not initialized, neither Facebook nor AppsFlyer receives it; Firebase is called in
            // either case.
            if (FacebookSdk.isInitialized()){
                AppEventsLogger metaEventLogger = AppEventsLogger.newLogger(activity);
                if (!CrashShieldHandler.isObjectCrashing(metaEventLogger)) {
                    try {
                        metaEventLogger.logEvent("openKF");
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, metaEventLogger);
                    }
                }
                try {
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put("af_success", "OpenKf");
                    AppsFlyerLib.getInstance().logEvent(activity, "OpenKF", eventValue, new OpenKfListener());


                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        Log.i("open  im", "open im");
        PrefsHelper.saveString(activity, dateString, "OpenLogDateKey");
    }

    /**
     * Rebuilds the link as a Play Store details URL and opens it only in the Play Store app.
     * Example: ...details?id=com.a.b&utm_source=x gives id=com.a.b, launch=true, utm_source=x and
     * then referrer=exampleCampaignId. Throws ActivityNotFoundException when no Play Store app
     * handles the intent; the market branch catches this, and in the http branch the outer catch
     * returns false.
     */
    public static void openPlayStoreLink(MainActivity activity, String url) {

        // Only the text after the last ? is parsed, and a URL with no ? leaves appId empty.
        String[] campaignUrl =  url.split("\\?");
        Map<String, String> referrerMap = new HashMap();



        Uri.Builder builder = null;
        String appId = "";


        if (campaignUrl.length > 1) {
            String[] referralParams = campaignUrl[campaignUrl.length - 1].split("&");
            for(int index = 0; index < referralParams.length; ++index) {
                String param = referralParams[index];
                String[] keyVal;
                // Any parameter containing "id=" sets appId to the text after its last =, and a
                // later one overwrites an earlier one. Other parameters are kept only if they
                // contain =, with the text between the first and second = used as the value.
                if (param.contains("id=")) {
                    keyVal = param.split("=");
                    if (keyVal.length > 0) {
                        appId = keyVal[keyVal.length - 1];
                    }
                } else {
                    keyVal = param.split("=");
                    if (keyVal.length > 1) {
                        // For duplicate keys, the last value wins; the map is a HashMap, so the
                        // order in which these parameters are appended below is not their original
                        // order.
                        referrerMap.put(keyVal[0], keyVal[1]);
                    }
                }
            }
        }

        String CAMPAIGN_ID = "exampleCampaignId";
        builder = Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", appId)
                .appendQueryParameter("launch", "true");
        Iterator it = referrerMap.keySet().iterator();
        while (it.hasNext()) {
            String referralId = (String) it.next();
            builder.appendQueryParameter(referralId, referrerMap.get(referralId));
        }
        // Any referrer in the original query was copied above as well, so the result can carry two
        // referrer parameters.
        builder.appendQueryParameter("referrer", CAMPAIGN_ID);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(builder.build());
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }


    /**
     * Opens the link only in WhatsApp, after checking that the package is installed, and shows a
     * toast when it is not. Every exception, including a failing startActivity, is printed and
     * swallowed, so the caller always goes on to reload homeUrl.
     */
    public static void openWhatsAppLink(MainActivity activity, String url) {
        try {
            String packages="com.whatsapp";
            boolean isInstall;
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packages, 0);
                // 判断packageInfo是否为null
                isInstall = packageInfo != null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // 处理包不存在的情况
                isInstall = false;
            }
            //判断WhatsApp是否安装
            if (isInstall) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(packages);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "WhatsApp is not installed!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
