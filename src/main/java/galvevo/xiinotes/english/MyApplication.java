package galvevo.xiinotes.english;

import android.content.Context;

import helpers.RemoteConfigLoader;

import y0.b_2;

import y3.m_2;

public class MyApplication extends b_2 {
    @Override
    protected void attachBaseContext(Context base) {
        y0.a_2.l(this);
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        m_2.a(this, new e4.c_2() {

            @Override
            public void a(e4.b_2 pInitializationStatus) {
            }
        });
        new RemoteConfigLoader(this);
    }
}
