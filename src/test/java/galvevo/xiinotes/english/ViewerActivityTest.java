/*
 * Tests ViewerActivity under Robolectric: openViewer builds it on a chosen page, currentPage reads
 * the pager back, and swipeLeft feeds it a synthetic drag. Menu items are clicked through the
 * activity's shadow. Started intents and results are passed between activities by hand, since
 * Robolectric launches nothing itself. Ad loads arrive as tasks posted to the main looper, so
 * tests that check them idle the looper first.
 */
package galvevo.xiinotes.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    /**
     * Pages are 1-based here, matching currentPage: openViewer(14) opens pager item 13.
     */
    static Activity openViewer(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class).putExtra("getInitialPage", page);
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().visible().get();
    }

    static int currentPage(Activity viewer) {
        return ((WebViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem() + 1;
    }

    // A finger moving from right to left across the view
    static void swipeLeft(View view) {
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float width = view.getWidth();
        // The drag starts at 90% of the width and moves 10% left every 10 ms, reaching 10% (0.9 −
        // 8 × 0.1) at 80 ms. All the events share one down time, so they form a single gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, width * (0.9f - 0.1f * i), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 90, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
    }

    @Test
    public void opensOnTheSessionsPageAndSwipesToTheNext() {
        Activity viewer = openViewer(14);
        assertEquals(14, currentPage(viewer));
        assertEquals(143, ((WebViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());
        swipeLeft(viewer.findViewById(R.id.viewpager));
        assertEquals(15, currentPage(viewer));
    }

    @Test
    public void aZoomedPageThatCanStillScrollKeepsTheSwipe() {
        Context context = RuntimeEnvironment.getApplication();
        WebViewPager pager = new WebViewPager(context, null);
        // A range of 960, an extent of 480 and an offset of 0 fake a page zoomed to twice the
        // view's width and scrolled to its left edge, with 480 px still to scroll right.
        ExtendedWebView zoomedAtItsLeftEdge = new ExtendedWebView(context, null) {
            @Override
            protected int computeHorizontalScrollRange() {
                return 960;
            }

            @Override
            protected int computeHorizontalScrollExtent() {
                return 480;
            }

            @Override
            protected int computeHorizontalScrollOffset() {
                return 0;
            }
        };
        // a swipe to the left scrolls the page on; one to the right is the pager's
        assertTrue(pager.canScroll(zoomedAtItsLeftEdge, true, -50, 10, 10));
        assertFalse(pager.canScroll(zoomedAtItsLeftEdge, true, 50, 10, 10));
        // A plain, unzoomed view gives the swipe to the pager.
        assertFalse(pager.canScroll(new ExtendedWebView(context, null), true, -50, 10, 10));
    }

    @Test
    public void sessionsMenuJumpsToTheFirstPageOfTheChosenSession() {
        Activity viewer = openViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.sessions);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Rows are 0-based and sessions 1-based: row 4 is Session 5, which starts on page 23.
        assertEquals(32, dialog.getListView().getAdapter().getCount());
        assertEquals("Session 5", dialog.getListView().getAdapter().getItem(4).toString());
        shadowOf(dialog).clickOnItem(4);
        assertEquals(23, currentPage(viewer));
    }

    @Test
    public void pageGridShowsThumbnailsAndReturnsTheTappedPage() {
        Activity viewer = openViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.page_grid);
        // The grid is started for a result, so its intent is read from that record.
        Intent gridIntent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        Activity thumbs = Robolectric.buildActivity(PagesThumbsActivity.class, gridIntent).setup().visible().get();
        GridView grid = thumbs.findViewById(R.id.gridview);
        assertEquals(143, grid.getCount());
        // The first thumbnail is already set after setup, with no looper idling.
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        grid.performItemClick(grid.getChildAt(19), 19, 19);
        // The tapped position comes back as the result, so item 19 shows as page 20.
        shadowOf(viewer).receiveResult(gridIntent, shadowOf(thumbs).getResultCode(), shadowOf(thumbs).getResultIntent());
        assertEquals(20, currentPage(viewer));
    }

    @Test
    public void aboutOpensTheCompanyPage() {
        Activity viewer = openViewer(1);
        shadowOf(viewer).clickMenuItem(R.id.about);
        assertEquals(MyCompany.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerShowsBelowThePagesAndTheTenthPageReloadsTheInterstitial() {
        Activity viewer = openViewer(1);
        shadowOf(Looper.getMainLooper()).idle();
        View banner = viewer.findViewById(R.id.adRelative);
        // The 50 dp ad height in pixels, rounded the same way as the ad size; at density 2 that is
        // 100.
        int bannerHeight = Math.round(50 * viewer.getResources().getDisplayMetrics().density);
        assertEquals(bannerHeight, banner.getHeight());
        // The banner's top meets the pager's bottom, so the banner sits directly below the pages.
        assertEquals(banner.getTop(), viewer.findViewById(R.id.viewpager).getBottom());

        // The static is cleared first, so the check can pass only if reaching item 9, the tenth
        // page, loads a new interstitial.
        Dashboard.interstitialAd = null;
        ((WebViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Dashboard.interstitialAd);
    }
}
