/*
 * Robolectric tests of MyCompany, the web screen. They cover which page loads online and offline,
 * the loading indicator, and how links, errors and the back key are handled. They also cover file
 * uploads, the bar that hides on scrolling, the reward that switches ads off everywhere, and the
 * JavaScript bridge its pages call. The tests reach into the activity's webView, progressDialog
 * and swipeRefresh fields and drive the web view's clients directly through shadows.
 */
package galvevo.xiinotes.english;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import helpers.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyCompanyTest {

    /**
     * With no active network, NetworkCheck.isConnected reports false, so screens built afterwards
     * take their offline path.
     */
    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Builds the activity through to visible, then runs pending main-thread work so posted setup
     * and ad callbacks are done before the test looks.
     */
    static MyCompany open() {
        MyCompany company = Robolectric.buildActivity(MyCompany.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return company;
    }

    @Test
    public void onlineTheConfiguredPageAndANativeAdShow() {
        MyCompany company = open();
        assertEquals(AppConfig.onlineUrl, shadowOf(company.webView).getLastLoadedUrl());
        View nativeAd = company.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // The native ad template shows with a plain colour background.
        assertTrue(nativeAd.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void offlineTheShippedPageShowsWithNoAdAndAdsCannotBeSwitchedOff() throws Exception {
        goOffline();
        MyCompany company = open();
        assertEquals("file:///android_asset/offline.html", shadowOf(company.webView).getLastLoadedUrl());
        // Opening and closing the asset fails the test if the offline page is not shipped.
        company.getAssets().open("offline.html").close();
        assertEquals(View.GONE, company.findViewById(R.id.my_template).getVisibility());
        company.findViewById(R.id.ll_ads).performClick();
        // Offline, the ads button only shows the connect toast.
        assertEquals(company.getString(R.string.connect_to_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoaderShowsUntilThePageHasLoaded() {
        MyCompany company = open();
        // The default loader is the progress dialog, shown until the web view client reports that
        // the page finished.
        ProgressDialog dialog = company.progressDialog;
        assertTrue(dialog.isShowing());
        shadowOf(company.webView).getWebViewClient().onPageFinished(company.webView, AppConfig.onlineUrl);
        assertFalse(dialog.isShowing());

        // commit writes at once, so the next open reads the "pull" choice and uses the
        // pull-to-refresh spinner instead of the dialog.
        PreferenceManager.getDefaultSharedPreferences(company).edit().putString("pref_webview_loader_list", "pull").commit();
        company = open();
        assertTrue(company.swipeRefresh.isRefreshing());
        assertFalse(company.progressDialog.isShowing());
        shadowOf(company.webView).getWebViewClient().onPageFinished(company.webView, AppConfig.onlineUrl);
        assertFalse(company.swipeRefresh.isRefreshing());
    }

    @Test
    public void linksErrorsAndTheBackKey() {
        MyCompany company = open();
        WebView page = company.webView;
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A tel link is handed to the dialler as ACTION_DIAL instead of being loaded.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:123456"));
        Intent dial = shadowOf(company).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123456", dial.getDataString());

        // The [external] prefix is stripped, and the rest is started as an intent for another app.
        assertTrue(client.shouldOverrideUrlLoading(page, "[external]https://www.example.com/shop"));
        assertEquals("https://www.example.com/shop", shadowOf(company).getNextStartedActivity().getDataString());

        // A plain web link also returns true, but it is loaded in the same web view and no
        // activity starts.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://www.example.com/notes"));
        assertNull(shadowOf(company).getNextStartedActivity());
        assertEquals("https://www.example.com/notes", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).pushEntryToHistory(AppConfig.onlineUrl);
        shadowOf(page).pushEntryToHistory("https://www.example.com/notes");
        // With two history entries, the first back press steps back in the page; the next one
        // finishes the activity.
        company.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(company.isFinishing());
        company.onBackPressed();
        assertTrue(company.isFinishing());

        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", AppConfig.onlineUrl);
        // A load error swaps in the shipped error page.
        assertEquals("file:///android_asset/error.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anUploadReturnsTheChosenFileOrNothingWhenCancelled() {
        MyCompany company = open();
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> fileInput = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        };
        shadowOf(company.webView).getWebChromeClient().onShowFileChooser(company.webView, fileInput, null);
        Intent chooser = shadowOf(company).getNextStartedActivityForResult().intent;
        // The chooser wraps an image pick in EXTRA_INTENT, and its result reaches the page's
        // callback.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(company).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // An accepted pick passes the chosen Uri as a one-element array.
        assertArrayEquals(new Uri[]{Uri.parse("content://media/external/images/1")}, chosen[0]);

        shadowOf(company.webView).getWebChromeClient().onShowFileChooser(company.webView, fileInput, null);
        shadowOf(company).receiveResult(shadowOf(company).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // chosen[0] held a value from the first pick, so null shows that a cancel calls back with
        // null rather than not at all.
        assertNull(chosen[0]);

        // the screen turns while the chooser shows: the new screen has no file input waiting
        shadowOf(company.webView).getWebChromeClient().onShowFileChooser(company.webView, fileInput, null);
        chooser = shadowOf(company).getNextStartedActivityForResult().intent;
        // No assertion: the test passes as long as delivering the result to a fresh screen throws
        // nothing.
        shadowOf(open()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/2")));
    }

    @Test
    public void theBarHidesOnScrollingDownAndShowsOnScrollingUp() {
        MyCompany company = open();
        SwipeRefreshLayout scrolling = company.swipeRefresh;
        View bar = (View) company.findViewById(R.id.ll_ads).getParent();
        // A 30-pixel downward nested scroll, then a second of main-thread time for the bar's
        // animation to finish.
        assertTrue(scrolling.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL));
        scrolling.dispatchNestedPreScroll(0, 30, new int[2], null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(bar.getTranslationY() > 0);
        // Hidden means moved down by the bar's full height. Scrolling up by 30 brings it back to
        // 0, within half a pixel.
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.5f);
        scrolling.dispatchNestedPreScroll(0, -30, new int[2], null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bar.getTranslationY(), 0.5f);
    }

    @Test
    public void theRewardSwitchesAdsOffEverywhereForTwoHours() {
        MyCompany company = open();
        company.findViewById(R.id.ll_ads).performClick();
        // The dialog's positive button grants the reward, and idling lets its callbacks run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("great You got 2 hour adsfree", ShadowToast.getTextOfLatestToast());

        company.findViewById(R.id.ll_ads).performClick();
        // A second tap while ads are off shows enjoy_full_app instead of offering the reward
        // again.
        assertEquals(company.getString(R.string.enjoy_full_app), ShadowToast.getTextOfLatestToast());
        // The effect reaches every ad: a new MyCompany hides its native ad, Dashboard loads no
        // interstitial, and the viewer's ad area has zero height.
        assertEquals(View.GONE, open().findViewById(R.id.my_template).getVisibility());
        Dashboard.interstitialAd = null;
        Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Dashboard.interstitialAd);
        Activity viewer = Robolectric.buildActivity(ViewerActivity.class).setup().visible().get();
        assertEquals(0, viewer.findViewById(R.id.adRelative).getHeight());
    }

    @Test
    public void thePagesBridgeDoesItsWork() {
        MyCompany company = open();
        // The object the pages call, registered under the name WebAppInterface.
        MyCompany.WebAppBridge bridge = (MyCompany.WebAppBridge) shadowOf(company.webView).getJavascriptInterface("WebAppInterface");
        bridge.showToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        bridge.snakBar("Saved");
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        // The snackbar text is searched for in the window's view tree after its post has run.
        company.getWindow().getDecorView().findViewsWithText(shown, "Saved", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());

        bridge.newNotification("New notes", "Session 5 is out");
        NotificationManager notifications = (NotificationManager) company.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1, whose tap opens Dashboard.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(Dashboard.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        bridge.vibrate(200);
        assertTrue(shadowOf((Vibrator) company.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // the device's default notification sound, at a volume that can be heard
        ((AudioManager) company.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Registers the default notification sound as playable media, 1000 ms long with no
        // preparation delay, so the shadow player can start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(company, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        bridge.playSound();
        // The bridge keeps its MediaPlayer in the sound field, which the test checks directly.
        assertTrue(bridge.sound.isPlaying());
        bridge.stopSound();
        assertFalse(bridge.sound.isPlaying());
    }
}
