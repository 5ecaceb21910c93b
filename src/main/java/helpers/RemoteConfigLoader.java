/*
 * Starting it only begins the work: the constructor returns before the fetch ends, and the outcome
 * is only logged.
 */
package helpers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

// Sets Firebase up from the project settings in the resources, then fetches and activates the remote config.
public class RemoteConfigLoader {

    public RemoteConfigLoader(Context context) {
        // Must come before getInstance, which needs the default Firebase app to exist.
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // A failed fetch activates nothing new; only the success flag is logged, and
                // callers cannot wait on it.
                Log.d("RemoteConfigLoader", "Remote config fetched: " + task.isSuccessful());
            }
        });
    }
}
