/*
 * Robolectric records started activities but never launches them, so each one here is built by
 * hand from the intent its predecessor started. Native graphics mode makes the decor view draw
 * real pixels for the saved images.
 */
package galvevo.xiinotes.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

// Starts the app as its host does: the launcher with the app's own MyApplication, then each activity
// that the app starts until the Dashboard shows, saving a PNG of each screen under target/.
// Run it with: mvn test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        save(activity);
        while (!(activity instanceof Dashboard)) {
            Intent next;
            // Idling runs whatever the main looper has due, including work that other threads
            // posted during the sleep; the wait has no time limit.
            while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This needs an explicit component, because an implicit intent has none and would fail
            // here.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().visible().get();
            save(activity);
        }
    }

    private static void save(Activity activity) throws Exception {
        // Runs 300 ms of looper time so that pending layout work settles before the view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View screen = activity.getWindow().getDecorView();
        // A decor view with zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
