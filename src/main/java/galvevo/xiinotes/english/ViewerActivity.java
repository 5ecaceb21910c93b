/*
 * Shows the book pages in a swipeable pager and lets the reader jump to a page from a session
 * list, a thumbnail grid or an initial intent extra. Every jump goes through showPage, which takes
 * 1-based page numbers. onCreate sets up the pager, the fixed session table, an adaptive banner
 * and an interstitial ad kept in Dashboard.interstitialAd. That interstitial is reloaded whenever
 * the pager lands on a page whose 1-based number is a multiple of ten. The thumbnail grid's choice
 * comes back through onActivityResult.
 */
package galvevo.xiinotes.english;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import common.Preferences;
import common.Session;
import common.ViewerPagerAdapter;

public class ViewerActivity extends AppCompatActivity {

    private WebViewPager viewPager;
    /**
     * Filled in onCreate in display order; the sessions dialog's item index maps straight onto
     * this list.
     */
    private ArrayList<Session> sessions;
    private AlertDialog sessionsDialog;
    AdView bannerAd;
    Preferences preferences;
    RelativeLayout adContainer;

    private void showPage(int page) {
        // Pager items are 0-based while page numbers start at 1.
        viewPager.setCurrentItem(page-1);
    }

    private void openPageGrid() {
        System.gc();
        Intent i = new Intent(this, PagesThumbsActivity.class);
        // The request code 0 is not checked in onActivityResult: any RESULT_OK with a positive
        // "page" extra moves the pager.
        startActivityForResult(i, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            // getInt yields 0 when the key is absent, and the page > 0 check then ignores it.
            int page = data.getExtras().getInt("page");
            if (page > 0) {
                showPage(page);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager);
        ViewerPagerAdapter adapter = new ViewerPagerAdapter(this);
        viewPager.setAdapter(adapter);

        FirebaseAnalytics.getInstance(this);

        preferences = new Preferences(this);

        // Each Session gets an index, a title from string resources, the 1-based page it starts on
        // and an icon. Session 3, for example, starts on page 14, which showPage turns into pager
        // item 13.
        sessions = new ArrayList<>();
        sessions.add(new Session(1, getResources().getString(R.string.session_01), 3, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(2, getResources().getString(R.string.session_02), 9, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(3, getResources().getString(R.string.session_03), 14, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(4, getResources().getString(R.string.session_04), 19, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(5, getResources().getString(R.string.session_05), 23, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(6, getResources().getString(R.string.session_06), 29, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(7, getResources().getString(R.string.session_07), 32, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(8, getResources().getString(R.string.session_08), 37, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(9, getResources().getString(R.string.session_09), 42, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(10, getResources().getString(R.string.session_10), 48, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(11, getResources().getString(R.string.session_11), 51, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(12, getResources().getString(R.string.session_12), 55, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(13, getResources().getString(R.string.session_13), 61, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(14, getResources().getString(R.string.session_14), 67, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(15, getResources().getString(R.string.session_15), 73, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(16, getResources().getString(R.string.session_16), 81, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(17, getResources().getString(R.string.session_17), 85, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(18, getResources().getString(R.string.session_18), 90, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(19, getResources().getString(R.string.session_19), 94, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(20, getResources().getString(R.string.session_20), 96, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(21, getResources().getString(R.string.session_21), 97, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(22, getResources().getString(R.string.session_22), 110, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(23, getResources().getString(R.string.session_23), 111, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(24, getResources().getString(R.string.session_24), 112, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(25, getResources().getString(R.string.session_25), 113, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(26, getResources().getString(R.string.session_26), 114, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(27, getResources().getString(R.string.session_27), 115, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(28, getResources().getString(R.string.session_28), 116, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new Session(29, getResources().getString(R.string.session_29), 118, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new Session(30, getResources().getString(R.string.session_30), 133, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new Session(31, getResources().getString(R.string.session_31), 141, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new Session(32, getResources().getString(R.string.session_32), 143, ContextCompat.getDrawable(this, R.drawable.abcd)));

        adContainer = findViewById(R.id.adRelative);

        // Request an ad
        AdRequest adRequest=new AdRequest.Builder().build();
        // The banner view is added to the container even when ads are disabled; in that case it
        // gets no size and no request.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        adContainer.addView(bannerAd);

        // Sizing, loading and reserving space happen only when isSet("Disabled") is false.
        // reserveBannerSpace must come after setAdSize because it reads the size back from the
        // banner.
        if (!preferences.isSet("Disabled")) {
            AdSize adSize = createAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
            reserveBannerSpace();
        }

        // The first interstitial reuses the banner's request. Success stores the ad in the static
        // Dashboard.interstitialAd and failure sets it to null, so any reader of that field has to
        // handle null.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),adRequest,new InterstitialAdLoadCallback(){
                    @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError){
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd=null;
                    }

                    @Override
                            public void onAdLoaded(InterstitialAd ad){
                        Dashboard.interstitialAd=ad;
                        Log.i("ADMOBSID","onAdLoaded");
                    }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reload the interstitial on every tenth page
                if((position+1)%10==0){
                    // Position 9 is page 10, so loads happen on pages 10, 20, 30 and so on, each
                    // replacing whatever Dashboard.interstitialAd held.
                    loadInterstitialAd();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Intent i = getIntent();
        if(i!=null) {
            // The extra is handed to showPage as a 1-based page; the default of -1 means no extra,
            // and the pager then stays on its first item.
            int initialPage = i.getIntExtra("getInitialPage", -1);
            if (initialPage > -1)
                showPage(initialPage);
        }

    }

    private void reserveBannerSpace() {
        // getHeightInPixels converts the ad size to pixels for this screen, so the container keeps
        // room for the banner before the ad has loaded.
        adContainer.getLayoutParams().height = bannerAd.getAdSize().getHeightInPixels(this);
        adContainer.requestLayout();
    }

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float adWidthPixels = outMetrics.widthPixels;
        float density=outMetrics.density;
        // Dividing by density converts pixels to the density-independent width that the adaptive
        // size expects; a 1080 px wide screen at density 2.75 gives an ad width of 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);

    }

    private void loadInterstitialAd(){
        // Uses the same success and failure handling as the first load in onCreate, but each call
        // builds a fresh request.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        Dashboard.interstitialAd=ad;
                        Log.i("ADMOBSID","onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError){
                        Log.i("ADMOBSID", loadAdError.getMessage());
                        Dashboard.interstitialAd=null;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.viewer_menu, menu);
        // The sessions entry is added in code next to the items inflated from viewer_menu;
        // setShowAsAction is only called from HONEYCOMB on.
        MenuItem item = menu.add(0, R.id.sessions, 0, getResources().getString(R.string.sessions));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        item.setIcon(R.drawable.action_bar_dashboard);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            System.gc();
            return true;
        } else if (item.getItemId() == R.id.sessions) {
            AlertDialog.Builder w = new AlertDialog.Builder(this);
            w.setTitle(getResources().getString(R.string.sessions));
            // Titles are copied in list order, so the index the dialog reports can be passed
            // straight to selectSession.
            CharSequence[] sessionsArray = new CharSequence[sessions.size()];
            for (int i = 0; i < sessions.size(); i++) {
                sessionsArray[i] = sessions.get(i).getTitle();
            }
            w.setItems(sessionsArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectSession(which);
                }
            });
            // Each tap on the menu item builds a new dialog and replaces the reference kept here.
            sessionsDialog = w.create();
            sessionsDialog.show();
            return true;
        } else if (item.getItemId() == R.id.page_grid) {
            openPageGrid();
            return true;
        } else if (item.getItemId() == R.id.about) {
            Intent i = new Intent(this, MyCompany.class);
            startActivity(i);
            return true;
        }
        // Unknown item ids return false, which leaves the selection unhandled by this activity.
        return false;
    }

    private boolean selectSession(int which) {
        Session s = sessions.get(which);
        // When a session has no page, nothing moves and false is returned; the dialog click
        // ignores this result.
        if (s != null && s.getPage() != null) {
            showPage(s.getPage());
            return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The home icon is shown here next to the Up arrow enabled in onCreate, whereas
        // PagesThumbsActivity hides it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

}
