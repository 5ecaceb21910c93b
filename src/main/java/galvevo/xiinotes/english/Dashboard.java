/*
 * Shows the list of sessions and, unless ads are off, loads an interstitial ad in the background.
 * The loaded ad is kept in a static field that SessionAdapter reads when a session is tapped. The
 * same AppPreferences goes to the adapter, so both places apply the same timed "Disabled" rule.
 * onCreate must find the list and create the preferences before loadSessions, which needs both.
 */
package galvevo.xiinotes.english;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import helpers.AppPreferences;
import helpers.SessionAdapter;
import helpers.SessionItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.core.content.ContextCompat;

public class Dashboard extends AppCompatActivity {
    RecyclerView recyclerView;
    private SessionAdapter adapter;
    private ArrayList<SessionItem> sessions;


    /**
     * Outlives this activity and is shared with SessionAdapter; it stays null until a load
     * succeeds and is set back to null when one fails.
     */
    public static InterstitialAd interstitialAd;
    AppPreferences adsPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);



        // Shows the up arrow, which onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvNetwork = findViewById(R.id.tv_ok);
        LinearLayout llNetwork = findViewById(R.id.ll_no_internet);
        adsPrefs=new AppPreferences(this);
        /************ Initializing Ad***************/
        recyclerView = findViewById(R.id.listView);

        // getBoolean("Disabled") turns false once the stored start time has passed, so ads resume
        // on the next start without the flag being cleared.
        if (!adsPrefs.getBoolean("Disabled")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // The load runs in the background: onCreate goes straight on to build the list, and
            // the callback fills the static field later.
            InterstitialAd.load(
                    this,
                    this.getResources().getString(R.string.interstitial_ad_unit_id),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("ADMOBSID", loadAdError.getMessage());
                            // A failed load clears any ad kept from an earlier load, so
                            // SessionAdapter shows none after a failure.
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd pInterstitialAd) {
                            interstitialAd = pInterstitialAd;
                            Log.i("ADMOBSID", "onAdLoaded");
                        }
                    });
        }

        loadSessions();
    }
    /**
     * Builds a fixed list of 43 rows: 32 sessions and 11 blank rows made with no arguments. A
     * blank row comes first and before each group of sessions. A session's list position is
     * therefore its number plus the blanks before it: session 3 sits at position 4, after the
     * first blank, sessions 1 and 2, and the second blank.
     */
    private void loadSessions() {
        sessions = new ArrayList<>();
        sessions.add(new SessionItem());
        // The third argument is the viewer page the session opens at. These pages rise from 3 for
        // session 1 to 143 for session 32, while the images rotate through a, ab, abc and abcd.
        sessions.add(new SessionItem(1, this.getResources().getString(R.string.session_01), 3, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(2, this.getResources().getString(R.string.session_02), 9, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(3, this.getResources().getString(R.string.session_03), 14, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(4, this.getResources().getString(R.string.session_04), 19, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(5, this.getResources().getString(R.string.session_05), 23, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(6, this.getResources().getString(R.string.session_06), 29, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(7, this.getResources().getString(R.string.session_07), 32, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(8, this.getResources().getString(R.string.session_08), 37, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(9, this.getResources().getString(R.string.session_09), 42, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(10, this.getResources().getString(R.string.session_10), 48, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(11, this.getResources().getString(R.string.session_11), 51, ContextCompat.getDrawable(this, R.drawable.abc)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(12, this.getResources().getString(R.string.session_12), 55, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(13, this.getResources().getString(R.string.session_13), 61, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(14, this.getResources().getString(R.string.session_14), 67, ContextCompat.getDrawable(this, R.drawable.ab)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(15, this.getResources().getString(R.string.session_15), 73, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(16, this.getResources().getString(R.string.session_16), 81, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(17, this.getResources().getString(R.string.session_17), 85, ContextCompat.getDrawable(this, R.drawable.a)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(18, this.getResources().getString(R.string.session_18), 90, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(19, this.getResources().getString(R.string.session_19), 94, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(20, this.getResources().getString(R.string.session_20), 96, ContextCompat.getDrawable(this, R.drawable.abcd)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(21, this.getResources().getString(R.string.session_21), 97, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(22, this.getResources().getString(R.string.session_22), 110, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(23, this.getResources().getString(R.string.session_23), 111, ContextCompat.getDrawable(this, R.drawable.abc)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(24, this.getResources().getString(R.string.session_24), 112, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(25, this.getResources().getString(R.string.session_25), 113, ContextCompat.getDrawable(this, R.drawable.a)));
        sessions.add(new SessionItem(26, this.getResources().getString(R.string.session_26), 114, ContextCompat.getDrawable(this, R.drawable.ab)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(27, this.getResources().getString(R.string.session_27), 115, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(28, this.getResources().getString(R.string.session_28), 116, ContextCompat.getDrawable(this, R.drawable.abcd)));
        sessions.add(new SessionItem(29, this.getResources().getString(R.string.session_29), 118, ContextCompat.getDrawable(this, R.drawable.a)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(30, this.getResources().getString(R.string.session_30), 133, ContextCompat.getDrawable(this, R.drawable.ab)));
        sessions.add(new SessionItem(31, this.getResources().getString(R.string.session_31), 141, ContextCompat.getDrawable(this, R.drawable.abc)));
        sessions.add(new SessionItem(32, this.getResources().getString(R.string.session_32), 143, ContextCompat.getDrawable(this, R.drawable.abcd)));
        // A grid with a span count of 1 lays the rows out in a single column, one row per line.
        GridLayoutManager recyclerGridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(recyclerGridLayoutManager);
        // The adapter keeps this very list and reads it by position, so rows appear in the order
        // they were added above.
        adapter = new SessionAdapter(this, sessions, adsPrefs);
        // The list's own size does not depend on its contents, so changes to the adapter need not
        // trigger a full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) { //When home is clicked
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
