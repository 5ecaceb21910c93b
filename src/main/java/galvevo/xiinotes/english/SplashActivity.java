/*
 * Shows an indeterminate progress bar, then opens Dashboard from a background thread after a fixed
 * wait and closes itself. onDestroy interrupts that thread. An interrupted sleep skips starting
 * Dashboard, but the finally block still finishes the activity.
 */
package galvevo.xiinotes.english;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {

    protected long splashDelay = 3000;
    private ProgressBar progressBar;
    private Thread splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progressbar_splash);
        progressBar.setIndeterminate(true);
        splashThread = new Thread() {

            @Override
            public void run() {
                try {
                    // The counter starts at 100 rather than 0, so with the 3000 ms delay the loop
                    // sleeps 29 times, about 2900 ms in total.
                    long waited = 100;
                    try {
                        while (waited < splashDelay) {
                            sleep(100);
                            waited += 100;
                        }
                        Intent intent = new Intent(SplashActivity.this,
                                Dashboard.class);
                        startActivity(intent);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } finally {
                    finish();
                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        splashThread.interrupt();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is reported as handled whatever its action, so both branches return
        // true.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        return true;
    }
}
