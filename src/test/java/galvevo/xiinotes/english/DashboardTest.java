/*
 * Robolectric tests of Dashboard and SessionAdapter: the row order and content, the page each tap
 * opens, and when the interstitial is loaded and shown. The static ad field is cleared before each
 * test, since it would otherwise carry over from the one before.
 */
package galvevo.xiinotes.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import helpers.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void noInterstitialYet() {
        Dashboard.interstitialAd = null;
    }

    // Lays the whole list out and returns its session rows, in order
    static List<View> sessionRows(Activity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.listView);
        // A 20000-pixel-tall box lets all 43 rows lay out at once, since a RecyclerView only makes
        // views for rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only session rows are ViewGroups, so this drops the 11 blank rows, as the count of
            // 32 below confirms.
            if (list.getChildAt(i) instanceof ViewGroup) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static Intent tapSession(Activity dashboard, int number) {
        // Index number - 1 works because the blanks are filtered out: session 3 is the third row
        // here, though it sits at position 4 in the adapter.
        sessionRows(dashboard).get(number - 1).performClick();
        // Returns and removes the intent of the activity the tap started, or null when none
        // started.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void showsTheSessionsInOrderWithTitlesAndImages() {
        Activity dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        List<View> rows = sessionRows(dashboard);
        assertEquals(32, rows.size());
        // 32 sessions plus 11 blank rows.
        assertEquals(43, ((RecyclerView) dashboard.findViewById(R.id.listView)).getAdapter().getItemCount());
        for (int i = 0; i < 32; i++) {
            assertEquals(String.valueOf(i + 1), ((TextView) rows.get(i).findViewById(R.id.session_number)).getText().toString());
            // Titles come from the string resources session_01 to session_32.
            assertEquals("Session " + (i + 1), ((TextView) rows.get(i).findViewById(R.id.session_title)).getText().toString());
            assertNotNull(((ImageView) rows.get(i).findViewById(R.id.session_image)).getDrawable());
        }
    }

    @Test
    public void tappingASessionOpensTheViewerOnItsFirstPage() {
        Activity dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Intent viewer = tapSession(dashboard, 3);
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Session 3 opens the viewer at page 14 and the last session at page 143, the values given
        // in loadSessions.
        assertEquals(14, viewer.getIntExtra("getInitialPage", -1));
        assertEquals(143, tapSession(dashboard, 32).getIntExtra("getInitialPage", -1));
    }

    @Test
    public void theLoadedInterstitialShowsBeforeTheViewerUnlessAdsAreOff() {
        Activity dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // the ad loads after the list is built
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Dashboard.interstitialAd);
        assertNotNull(tapSession(dashboard, 1));
        // The shown interstitial is taken to be the latest alert dialog that is showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        ShadowAlertDialog.reset();
        Context context = RuntimeEnvironment.getApplication();
        // A start time a minute ahead with the flag set turns ads off. The ad loaded above is
        // still in the static field, so an empty dialog record proves the tap-time check in
        // SessionAdapter.
        new AppPreferences(context).putLong("startTime", System.currentTimeMillis() + 60000);
        new AppPreferences(context).putBoolean("Disabled", true);
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertNotNull(tapSession(dashboard, 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withAdsOffNoInterstitialIsLoadedUntilTheTimeHasPassed() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putLong("startTime", System.currentTimeMillis() + 60000);
        prefs.putBoolean("Disabled", true);
        Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With ads off the load is never requested, so the field cleared before the test stays
        // null.
        assertNull(Dashboard.interstitialAd);

        // the ads-free time is over
        prefs.putLong("startTime", System.currentTimeMillis() - 1);
        // Moving the start time into the past makes getBoolean report false even though the stored
        // flag is still true, so the next Dashboard loads an ad.
        assertFalse(prefs.getBoolean("Disabled"));
        Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Dashboard.interstitialAd);
    }
}
