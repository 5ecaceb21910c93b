/*
 * Application class that sets up multidex before the base context is attached, then starts the
 * Mobile Ads SDK and creates a RemoteConfigLoader when the process starts.
 */
package galvevo.xiinotes.english;

import android.content.Context;

import helpers.RemoteConfigLoader;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The completion listener ignores the returned status, so ad loading elsewhere does not
        // wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus pInitializationStatus) {
            }
        });
        // Created only for what its constructor does; the instance is not kept.
        new RemoteConfigLoader(this);
    }
}
