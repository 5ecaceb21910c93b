package galvevo.xiinotes.english;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import helpers.AppPreferences;
import helpers.SessionAdapter;
import helpers.SessionItem;

import y3.k_2;

import z.a_2;

public class IndexActivity extends f.b_2 {
    RecyclerView recyclerView;
    private SessionAdapter adapter;
    private ArrayList<SessionItem> sessions;


    public static i4.a_2 interstitialAd;
    AppPreferences adsPrefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);



        J().s(true);
        TextView tvNetwork = (TextView) findViewById(R.id.tv_ok);
        LinearLayout llNetwork = (LinearLayout) findViewById(R.id.ll_no_internet);
        adsPrefs=new AppPreferences(this);
        /************ Initializing Ad***************/
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        if (!adsPrefs.getBoolean("Disabled")) {
            y3.e_2 adRequest = new y3.e_2.a_2()
                    .c();
            i4.a_2.a(
                    this,
                    this.getResources().getString(R.string.interstitial_ad_unit_id),
                    adRequest,
                    new i4.b_2() {
                        @Override
                        public void a(k_2 loadAdError) {
                            Log.i("ADMOBSID", loadAdError.c());
                            interstitialAd = null;
                        }

                        @Override
                        public void b(i4.a_2 pInterstitialAd) {
                            interstitialAd = pInterstitialAd;
                            Log.i("ADMOBSID", "onAdLoaded");
                        }
                    });
        }

        loadSessions();
    }
    private void loadSessions() {
        sessions = new ArrayList<>();
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(1, this.getResources().getString(R.string.session_01), 3, a_2.f(this, R.drawable.a)));
        sessions.add(new SessionItem(2, this.getResources().getString(R.string.session_02), 9, a_2.f(this, R.drawable.ab)));
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(3, this.getResources().getString(R.string.session_03), 14, a_2.f(this, R.drawable.abc)));
        sessions.add(new SessionItem(4, this.getResources().getString(R.string.session_04), 19, a_2.f(this, R.drawable.abcd)));
        sessions.add(new SessionItem(5, this.getResources().getString(R.string.session_05), 23, a_2.f(this, R.drawable.a)));
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(6, this.getResources().getString(R.string.session_06), 29, a_2.f(this, R.drawable.ab)));
        sessions.add(new SessionItem(7, this.getResources().getString(R.string.session_07), 32, a_2.f(this, R.drawable.abc)));
        sessions.add(new SessionItem(8, this.getResources().getString(R.string.session_08), 37, a_2.f(this, R.drawable.abcd)));
        sessions.add(new SessionItem());
        sessions.add(new SessionItem(9, this.getResources().getString(R.string.session_09), 42, a_2.f(this, R.drawable.a)));
        sessions.add(new SessionItem(10, this.getResources().getString(R.string.session_10), 48, a_2.f(this, R.drawable.ab)));
        sessions.add(new SessionItem(11, this.getResources().getString(R.string.session_11), 51, a_2.f(this, R.drawable.abc)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(12, this.getResources().getString(R.string.session_12), 55, a_2.f(this, R.drawable.abcd)));
        sessions.add(new SessionItem(13, this.getResources().getString(R.string.session_13), 61, a_2.f(this, R.drawable.a)));
        sessions.add(new SessionItem(14, this.getResources().getString(R.string.session_14), 67, a_2.f(this, R.drawable.ab)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(15, this.getResources().getString(R.string.session_15), 73, a_2.f(this, R.drawable.abc)));
        sessions.add(new SessionItem(16, this.getResources().getString(R.string.session_16), 81, a_2.f(this, R.drawable.abcd)));
        sessions.add(new SessionItem(17, this.getResources().getString(R.string.session_17), 85, a_2.f(this, R.drawable.a)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(18, this.getResources().getString(R.string.session_18), 90, a_2.f(this, R.drawable.ab)));
        sessions.add(new SessionItem(19, this.getResources().getString(R.string.session_19), 94, a_2.f(this, R.drawable.abc)));
        sessions.add(new SessionItem(20, this.getResources().getString(R.string.session_20), 96, a_2.f(this, R.drawable.abcd)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(21, this.getResources().getString(R.string.session_21), 97, a_2.f(this, R.drawable.a)));
        sessions.add(new SessionItem(22, this.getResources().getString(R.string.session_22), 110, a_2.f(this, R.drawable.ab)));
        sessions.add(new SessionItem(23, this.getResources().getString(R.string.session_23), 111, a_2.f(this, R.drawable.abc)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(24, this.getResources().getString(R.string.session_24), 112, a_2.f(this, R.drawable.abcd)));
        sessions.add(new SessionItem(25, this.getResources().getString(R.string.session_25), 113, a_2.f(this, R.drawable.a)));
        sessions.add(new SessionItem(26, this.getResources().getString(R.string.session_26), 114, a_2.f(this, R.drawable.ab)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(27, this.getResources().getString(R.string.session_27), 115, a_2.f(this, R.drawable.abc)));
        sessions.add(new SessionItem(28, this.getResources().getString(R.string.session_28), 116, a_2.f(this, R.drawable.abcd)));
        sessions.add(new SessionItem(29, this.getResources().getString(R.string.session_29), 118, a_2.f(this, R.drawable.a)));

        sessions.add(new SessionItem());
        sessions.add(new SessionItem(30, this.getResources().getString(R.string.session_30), 133, a_2.f(this, R.drawable.ab)));
        sessions.add(new SessionItem(31, this.getResources().getString(R.string.session_31), 141, a_2.f(this, R.drawable.abc)));
        sessions.add(new SessionItem(32, this.getResources().getString(R.string.session_32), 143, a_2.f(this, R.drawable.abcd)));
        GridLayoutManager recyclerGridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(recyclerGridLayoutManager);
        adapter = new SessionAdapter(this, sessions, interstitialAd, adsPrefs);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { //When home is clicked
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
