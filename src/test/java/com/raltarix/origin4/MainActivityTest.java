/*
 * Robolectric tests that drive MainActivity through its WebView client, download listener, menus
 * and lifecycle, and check what it starts, loads, hides and logs. Before each test, launch() makes
 * AppsFlyerLib.getInstance return a mock, starts the Facebook SDK's provider and runs the activity
 * up to resumed. Helpers hand a URL to the installed WebViewClient as a tapped link would, then
 * read the last loaded URL, the next started Intent and the mocked logEvent calls. Daily logging
 * dates and the hadlogin flag are read and set straight in the shared preferences file that
 * PrefsHelper writes.
 */
package com.raltarix.origin4;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.Navigation;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.internal.FacebookInitProvider;
import com.qyav.qvujn28.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import clickkf.ClickKfListener;
import firstopen.FirstOpenListener;
import openkf.OpenKfListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The page loaded at launch and reloaded after a link is handed to another app; comparing
     * lastLoaded with it tells a reload apart from no load.
     */
    private static final String HOME = "https://app.example/";
    /**
     * Today's date as yyyy-MM-dd; the daily-logging tests expect the activity to store exactly
     * this string under its date keys.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private MockedStatic<AppsFlyerLib> appsFlyerStatic;
    private AppsFlyerLib appsFlyer;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private SharedPreferences prefs;

    @Before
    public void launch() {
        // The attribution SDK reaches no server here, so a mock stands in for it.
        appsFlyer = mock(AppsFlyerLib.class);
        // getInstance must return the mock before the activity is built, because onCreate starts
        // the SDK and the tests verify that call on this mock.
        appsFlyerStatic = mockStatic(AppsFlyerLib.class);
        appsFlyerStatic.when(AppsFlyerLib::getInstance).thenReturn(appsFlyer);
        // As a device does at process start, the manifest's provider starts the Facebook SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.qyav.qvujn28.FacebookInitProvider");
        // setup() runs the activity through create, start, resume and visible, so the home load
        // and the SDK start have happened before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.webView;
        // Same file name as PrefsHelper.PREFS_NAME, so tests can preset dates and hadlogin and
        // read what the activity saved.
        prefs = activity.getSharedPreferences("guorongdignxinOne", Context.MODE_PRIVATE);
    }

    @After
    public void close() {
        // Closing deregisters the static mock; left open, the next test's mockStatic of the same
        // class on this thread would fail.
        appsFlyerStatic.close();
    }

    /**
     * Returns whether the client takes the link over instead of the WebView. Loading this page
     * first gives lastLoaded a known value, so a test can tell a HOME reload from no load. Only
     * getUrl is stubbed, so isForMainFrame answers false.
     */
    private boolean tap(String url) {
        webView.loadUrl("https://app.example/page");
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse(url));
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request);
    }

    /**
     * Robolectric records loadUrl calls, so this is the last URL passed in, javascript: URLs
     * included, not a page that was rendered.
     */
    private String lastLoaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Each call consumes one started Intent; null means nothing was started since the previous
     * call.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts logEvent calls with this event name and a listener of this class; times 0 asserts the
     * event was never logged.
     */
    private void verifyLogged(String event, Class<? extends AppsFlyerRequestListener> listener, int times) {
        verify(appsFlyer, times(times)).logEvent(any(Context.class), eq(event), anyMap(), any(listener));
    }

    /**
     * The hidden state: WebView GONE and navigationView as the drawer's last child, which a
     * ViewGroup draws on top of the others.
     */
    private void assertHiddenBehindNavView() {
        assertEquals(View.GONE, webView.getVisibility());
        DrawerLayout drawer = activity.binding.drawerLayout;
        assertSame(activity.navigationView, drawer.getChildAt(drawer.getChildCount() - 1));
    }

    /**
     * Advances the main looper a second, lets the drawer run its settle step through
     * computeScroll, then runs whatever that posted, so open and closed states are final.
     */
    private void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsHomeInTheDrawerLayout() {
        // The dev key is read from the string resource, so the start call must carry that resource
        // value.
        verify(appsFlyer).start(any(Context.class), eq(activity.getString(R.string.appsflyer_dev_key)), any(AppsFlyerRequestListener.class));
        assertEquals("Home", activity.binding.appBarMain.toolbar.getTitle());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals(HOME, lastLoaded());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
    }

    @Test
    public void firstOpenIsLoggedUntilItIsSent() {
        ArgumentCaptor<AppsFlyerRequestListener> start = ArgumentCaptor.forClass(AppsFlyerRequestListener.class);
        verify(appsFlyer).start(any(Context.class), anyString(), start.capture());
        // The start listener decides when firstOpen is logged: a failed start logs nothing.
        start.getValue().onError(1, "no server");
        verifyLogged("firstOpen", FirstOpenListener.class, 0);
        start.getValue().onSuccess();
        ArgumentCaptor<AppsFlyerRequestListener> sent = ArgumentCaptor.forClass(AppsFlyerRequestListener.class);
        // After a successful start, firstOpen is logged once with the activity itself as context;
        // its listener is captured to report a result below.
        verify(appsFlyer).logEvent(same(activity), eq("firstOpen"), anyMap(), sent.capture());
        // A failed send leaves the firstOpen flag set, so the next successful start logs it again:
        // two calls.
        sent.getValue().onError(1, "no server");
        start.getValue().onSuccess();
        verifyLogged("firstOpen", FirstOpenListener.class, 2);
        // A successful send writes firstOpen false, so one more start success adds no call and the
        // count stays at two.
        sent.getValue().onSuccess();
        start.getValue().onSuccess();
        verifyLogged("firstOpen", FirstOpenListener.class, 2);
    }

    @Test
    public void outsideAppLinksAreHandedOffAndHomeReloads() {
        // A Play Store web link starts the Play Store package, reloads HOME and logs OpenKF once.
        assertTrue(tap("https://play.google.com/store/apps/details?id=com.pkg"));
        assertEquals("com.android.vending", nextStarted().getPackage());
        assertEquals(HOME, lastLoaded());
        verifyLogged("OpenKF", OpenKfListener.class, 1);
        // Links on these messenger hosts go out as plain ACTION_VIEW intents carrying the tapped
        // URL, and each one reloads HOME too.
        for (String url : new String[] {"https://t.me/a", "https://line.me/a", "https://zalo.me/a", "https://m.me/a"}) {
            assertTrue(tap(url));
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
            assertEquals(HOME, lastLoaded());
        }
        // A link on the app's own host returns false, so the WebView loads it itself.
        assertFalse(tap("https://app.example/next"));
    }

    @Test
    public void telegramLinkWithNoAppShowsToast() {
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device without the app; the activity answers with a toast and still reloads HOME.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(tap("https://t.me/a"));
        assertEquals("Telegram App is not installed!", ShadowToast.getTextOfLatestToast());
        assertEquals(HOME, lastLoaded());
    }

    @Test
    public void whatsAppLinkGoesToWhatsAppOnlyWhenInstalled() {
        // WhatsApp is checked in the package manager before any start: with com.whatsapp absent
        // nothing starts and a toast shows; once installed, the intent is pinned to that package.
        assertTrue(tap("https://api.whatsapp.com/send?phone=1"));
        assertNull(nextStarted());
        assertEquals("WhatsApp is not installed!", ShadowToast.getTextOfLatestToast());
        assertEquals(HOME, lastLoaded());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        assertTrue(tap("https://api.whatsapp.com/send?phone=1"));
        Intent intent = nextStarted();
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=1", intent.getDataString());
    }

    @Test
    public void playStoreLinkIsRebuiltWithTheCampaignReferrer() {
        // Traced: id=com.pkg and utm_source=ad are kept, the valueless bare parameter is dropped,
        // launch=true is added and referrer is set, four parameters in all.
        MainActivity.openPlayStoreLink(activity, "https://play.google.com/store/apps/details?id=com.pkg&utm_source=ad&bare");
        Uri uri = nextStarted().getData();
        assertEquals("play.google.com", uri.getHost());
        assertEquals("com.pkg", uri.getQueryParameter("id"));
        assertEquals("true", uri.getQueryParameter("launch"));
        assertEquals("ad", uri.getQueryParameter("utm_source"));
        assertEquals("exampleCampaignId", uri.getQueryParameter("referrer"));
        assertEquals(4, uri.getQueryParameterNames().size());
        // With no query, id is still written as an empty string and no utm_source is copied,
        // leaving three parameters.
        MainActivity.openPlayStoreLink(activity, "market://details");
        uri = nextStarted().getData();
        assertEquals("", uri.getQueryParameter("id"));
        assertEquals(3, uri.getQueryParameterNames().size());
    }

    @Test
    public void marketLinkOpensPlayStoreAndHomeReloads() {
        // market: links go to the Play Store package with their id carried over, reload HOME and
        // log OpenKF.
        assertTrue(tap("market://details?id=com.pkg"));
        Intent intent = nextStarted();
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("com.pkg", intent.getData().getQueryParameter("id"));
        assertEquals(HOME, lastLoaded());
        verifyLogged("OpenKF", OpenKfListener.class, 1);
        shadowOf(activity.getApplication()).checkActivities(true);
        // With nothing to resolve the intent, the tap is still consumed and HOME still reloads.
        assertTrue(tap("market://details?id=com.pkg"));
        assertEquals(HOME, lastLoaded());
    }

    @Test
    public void customerServiceClickCallsJumpAndLogsOncePerDay() {
        assertTrue(tap("js://kf"));
        assertEquals("javascript:jump()", lastLoaded());
        assertEquals(today, prefs.getString("LogDateKey", null));
        verifyLogged("clickKf", ClickKfListener.class, 1);
        // A second click the same day still calls jump() but finds today stored, so clickKf stays
        // at one call.
        assertTrue(tap("js://kf"));
        assertEquals("javascript:jump()", lastLoaded());
        verifyLogged("clickKf", ClickKfListener.class, 1);
    }

    @Test
    public void dailyRuleCountsOpensAndClicksApartAndSavesTheDateEachTime() {
        // Clicks and opens keep separate dates: LogDateKey is stale, so clickKf logs, while
        // OpenLogDateKey already holds today, so the market tap logs no OpenKF yet writes today
        // again.
        prefs.edit().putString("LogDateKey", "2000-01-01").putString("OpenLogDateKey", today).apply();
        tap("js://kf");
        verifyLogged("clickKf", ClickKfListener.class, 1);
        assertEquals(today, prefs.getString("LogDateKey", null));
        tap("market://details?id=com.pkg");
        verifyLogged("OpenKF", OpenKfListener.class, 0);
        assertEquals(today, prefs.getString("OpenLogDateKey", null));
        // Making only the open date stale lets OpenKF log once, while clickKf keeps its single
        // call.
        prefs.edit().putString("OpenLogDateKey", "2000-01-01").apply();
        tap("market://details?id=com.pkg");
        verifyLogged("OpenKF", OpenKfListener.class, 1);
        verifyLogged("clickKf", ClickKfListener.class, 1);
    }

    @Test
    public void blankUrlOpensLoginAndKeepsTheWebViewHidden() {
        // A blank: URL starts LoginActivity while hadlogin is unset and hides the WebView behind
        // the navigation view.
        assertTrue(tap("blank:login"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertHiddenBehindNavView();
        // A pause and resume neither shows the WebView again nor reloads HOME; the last load is
        // still the page tap() loaded.
        controller.pause().resume();
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("https://app.example/page", lastLoaded());
    }

    @Test
    public void loginSetsHadloginSoBlankUrlNoLongerOpensIt() {
        tap("blank:login");
        // The login screen is built from the very Intent MainActivity started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        login.accountInput.setText("user");
        login.findViewById(R.id.login).performClick();
        // With only the account filled, login shows a toast, stays open and writes no hadlogin.
        assertEquals("Please enter account and password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean("hadlogin", false));
        login.passwordInput.setText("secret");
        login.findViewById(R.id.login).performClick();
        // With both fields filled, hadlogin is saved as true and the screen finishes, so the next
        // blank: tap starts nothing yet still hides the WebView.
        assertTrue(login.isFinishing());
        assertTrue(tap("blank:login"));
        assertNull(nextStarted());
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void loadErrorOfThePageHidesTheWebView() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse(HOME));
        WebResourceError error = mock(WebResourceError.class);
        when(error.getDescription()).thenReturn("net::ERR_FAILED");
        client.onReceivedError(webView, request, error);
        // Only main-frame errors hide the WebView; the first call, with isForMainFrame answering
        // false, leaves it visible.
        assertEquals(View.VISIBLE, webView.getVisibility());
        when(request.isForMainFrame()).thenReturn(true);
        client.onReceivedError(webView, request, error);
        assertHiddenBehindNavView();
    }

    @Test
    public void downloadOpensTheFileUrl() {
        // A download opens the file URL in another app through ACTION_VIEW; a blob: URL with
        // nothing to resolve it starts nothing and raises no exception out of the listener.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://app.example/f.apk", "ua", "", "application/octet-stream", 10);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app.example/f.apk", intent.getDataString());
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("blob:https://app.example/1", "ua", "", "image/png", 10);
        assertNull(nextStarted());
    }

    @Test
    public void otherSchemesAreDropped() {
        // intent: and unknown schemes are consumed without starting anything or loading a new
        // page.
        assertTrue(tap("intent://scan/#Intent;scheme=zxing;end"));
        assertTrue(tap("foo:bar"));
        assertEquals("https://app.example/page", lastLoaded());
        assertNull(nextStarted());
    }

    @Test
    public void settingsMenuItemOpensSettingsWhoseRowsWork() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Toolbar toolbar = activity.binding.appBarMain.toolbar;
        // The listener returns false so that the default item handling still runs.
        assertFalse(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        Intent intent = nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Settings rows: privacy opens its page URL in another app and keeps the screen open,
        // while back finishes it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.privacy).performClick();
        assertEquals("https://app.example/p/", shadowOf(settings).getNextStartedActivity().getDataString());
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void drawerItemNavigatesAndClosesTheDrawer() {
        DrawerLayout drawer = activity.binding.drawerLayout;
        // Opening without animation makes the drawer open at once, so the item click has an open
        // drawer to close.
        drawer.openDrawer(Gravity.START, false);
        // Selecting the gallery item navigates, checks it in place of home, retitles the action
        // bar and starts closing the drawer, which settle finishes.
        assertTrue(activity.navigationView.getMenu().performIdentifierAction(R.id.nav_gallery, 0));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(R.id.nav_gallery, Navigation.findNavController(activity).getCurrentDestination().id);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_gallery).isChecked());
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
        assertEquals("Gallery", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void toolbarButtonOnTopLevelDestinationOpensTheDrawer() {
        Toolbar toolbar = activity.binding.appBarMain.toolbar;
        // The navigation button is the toolbar's ImageButton child; on the start destination
        // clicking it opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(activity.binding.drawerLayout);
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void resumeOfflineHidesTheWebViewAndAsksForLogin() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: resuming hides the WebView and starts
        // LoginActivity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void resumeCountsOnlyMobileAndWifiAsOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With hadlogin set, an ethernet network still counts as offline: the WebView is hidden
        // and no login screen starts.
        prefs.edit().putBoolean("hadlogin", true).apply();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        controller.pause().resume();
        assertEquals(View.GONE, webView.getVisibility());
        assertNull(nextStarted());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wifi counts as online: the WebView shows again and HOME replaces the page loaded just
        // before.
        webView.loadUrl("https://app.example/page");
        controller.pause().resume();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(HOME, lastLoaded());
    }
}
