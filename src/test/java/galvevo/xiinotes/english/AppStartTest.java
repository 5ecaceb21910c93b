/*
 * Robolectric tests of the app's start. The splash screen opens Dashboard after a wait, and does
 * so only once even when recreated. The messaging service logs the sender, data and notification
 * body of incoming push messages.
 */
package galvevo.xiinotes.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheDashboardAfterTheSplash() throws Exception {
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls every 100 ms until the splash finishes, giving up after 10 seconds so a stuck
        // splash fails the assertions rather than hanging.
        for (int waited = 0; !splash.isFinishing() && waited < 10000; waited += 100) {
            Thread.sleep(100);
        }
        // The splash must stay up at least 2900 ms before it hands over to Dashboard.
        assertTrue(System.currentTimeMillis() - start >= 2900);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        // the application's start set Firebase up from the app's project settings for the remote config
        assertEquals("xiinotes-placeholder", FirebaseApp.getInstance().getOptions().getProjectId());
    }

    @Test
    public void turningTheSplashOpensTheDashboardOnce() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Recreating mimics turning the screen, which restarts the splash while its first wait may
        // still be pending.
        Activity splash = controller.recreate().get();
        for (int waited = 0; !splash.isFinishing() && waited < 10000; waited += 100) {
            Thread.sleep(100);
        }
        // The extra half second gives a second, duplicate start time to happen if it were going
        // to.
        Thread.sleep(500);
        assertEquals(Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes each start, so null here proves Dashboard started
        // exactly once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pushMessagesAreLogged() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data message: "from" becomes the sender, and the other keys make up the data payload.
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("lesson", "new");
        service.onMessageReceived(new RemoteMessage(data));
        Bundle notification = new Bundle();
        // These keys give the message a notification with that body and no data payload.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.body", "New notes");
        service.onMessageReceived(new RemoteMessage(notification));

        List<String> logged = new ArrayList<>();
        // Gathers everything the service logged under its tag; the whole list goes into each
        // failure message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            logged.add(item.msg);
        }
        assertTrue(logged.toString(), logged.contains("From: sender"));
        assertTrue(logged.toString(), logged.contains("Message data payload: {lesson=new}"));
        assertTrue(logged.toString(), logged.contains("Message Notification Body: New notes"));
    }
}
