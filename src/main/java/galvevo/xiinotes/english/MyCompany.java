/*
 * Hosts the app's web content in a WebView and connects it to Android features. onCreate sets up a
 * native ad, the cache, JavaScript and loader settings from default shared preferences, a
 * JavaScript bridge, and download and file-chooser handling, then loads the online or offline
 * start URL depending on connectivity. PageClient shows the chosen loader on each navigation,
 * hides it when a page finishes, and hands tel:, sms: and [external] links to other apps.
 * onShowFileChooser stores a callback that onActivityResult answers under request code 1. A
 * rewarded ad writes an ad-free expiry and a Disabled flag into AppPreferences, and loadNativeAd
 * reads that flag.
 */
package galvevo.xiinotes.english;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import helpers.AppConfig;
import helpers.AppPreferences;
import helpers.FileUtils;
import helpers.NetworkCheck;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class MyCompany extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared with PageClient and with WebAppBridge, whose snakBar anchors its Snackbar on this
     * view.
     */
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Default shared preferences supply the pref_webview_cache, pref_webview_javascript and
     * pref_webview_loader_list settings read in onCreate.
     */
    private SharedPreferences prefs;
    public ProgressDialog progressDialog;
    /**
     * Read once in onCreate. "pull" uses the swipe indicator, "dialog" uses progressDialog, and
     * "never" or any other value shows no loader, both at start and on every navigation.
     */
    public String loaderMode;
    public NotificationManager notificationManager;
    private ValueCallback<Uri> uploadMessage;
    /**
     * The page's pending file-input request. It is set in onShowFileChooser, then answered and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * The "file:"-prefixed path of the last photo file prepared for camera capture. It is used
     * when the camera returns no data Intent.
     */
    private String cameraPhotoPath;
    LinearLayout dashboardButton,adsButton;
    TemplateView nativeAdView;
    /**
     * Holds the "Disabled" ad flag and the "startTime" expiry written after a rewarded ad.
     */
    AppPreferences adsPrefs;
    private RewardedAd rewardedAd;
    /**
     * Creates a uniquely named temporary JPEG in the public Pictures directory. The name is JPEG_
     * plus a yyyyMMdd_HHmmss stamp, then a unique part added by createTempFile, then .jpg.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);



        /*********** Ads***********/
        nativeAdView = findViewById(R.id.my_template);
        dashboardButton = findViewById(R.id.ll_dahboard);
        adsButton = findViewById(R.id.ll_ads);
        // Must be created before loadNativeAd, which reads the Disabled flag from it.
        adsPrefs=new AppPreferences(this);
        loadNativeAd();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        webView = findViewById(R.id.webView);
        swipeRefresh = findViewById(R.id.swipeContainer);
        // Pulling down reloads the current page; onPageFinished turns the indicator off again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        WebSettings webSettings = webView.getSettings();
        // Both the cache and JavaScript settings default to true when the preference has never
        // been saved.
        boolean cacheAllowed = prefs.getBoolean("pref_webview_cache", true);
        if (cacheAllowed) {
            configureCache();
        }
        boolean javascriptAllowed = prefs.getBoolean("pref_webview_javascript", true);
        if (javascriptAllowed) {
            webSettings.setJavaScriptEnabled(true);
            // Page scripts reach the bridge as WebAppInterface.showToast(...) and similar. The
            // bridge exists only when JavaScript is enabled.
            webView.addJavascriptInterface(new WebAppBridge(this), "WebAppInterface");
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait Loading...");
        // Defaults to "dialog", so the progress dialog covers the first load.
        loaderMode = prefs.getString("pref_webview_loader_list", "dialog");
        if (loaderMode.equals("pull")) {
            swipeRefresh.setRefreshing(true);
        } else if (loaderMode.equals("dialog")) {
            progressDialog.show();
        } else if (loaderMode.equals("never")) {
            Log.d("WebView", "No Loader selected");
        }
        // Downloads are not saved in the app. The URL is handed to whichever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setAllowFileAccess(true);
        // With no connection the offline URL from AppConfig is loaded instead of the online one.
        if(NetworkCheck.isConnected(this)){
            webView.loadUrl(AppConfig.onlineUrl);
        }else{
            webView.loadUrl(AppConfig.offlineUrl);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Alerts are logged and confirmed right away, so no dialog appears and the page
                // script continues.
                Log.d("LogTag", message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                             FileChooserParams fileChooserParams) {
                // Any earlier pending request is answered with no files before it is replaced, so
                // the page is never left waiting on it.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = valueCallback;
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only image content is offered from document pickers; the camera is added as an
                // extra choice.
                contentSelectionIntent.setType("image/*");
                Intent[] intentArray = createCaptureIntents();
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select Fuente");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // Request code 1 is what onActivityResult uses to route this result to
                // filePathCallback.
                startActivityForResult(chooserIntent, 1);
                return true;
            }

            // Returns a one-element array holding a camera intent, or an empty array when no
            // camera app resolves or the photo file can't be created. In that case the chooser
            // offers only the picker.
            private Intent[] createCaptureIntents() {
                Intent[] intentArray;
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        captureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e("FragmentWeb", "Unable to create Image File", ex);
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The "file:" prefix lets onActivityResult turn this string straight into
                        // a file Uri with Uri.parse.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        captureIntent = null;
                    }
                }
                if (captureIntent != null) {
                    intentArray = new Intent[]{captureIntent};
                } else {
                    intentArray = new Intent[0];
                }
                return intentArray;
            }

        });
        webView.setWebViewClient(new PageClient());
        dashboardButton.setOnClickListener(this);
        adsButton.setOnClickListener(this);
    }
    /**
     * Offers a rewarded video only when online and ads are not already disabled. Otherwise it
     * shows the enjoy_full_app or connect_to_internet message.
     */
    private void showRewardDialog(){
        if(NetworkCheck.isConnected(this)) {
            if (!adsPrefs.getBoolean("Disabled")) {
                AlertDialog.Builder adsAlert = new AlertDialog.Builder(this).setTitle("Watch a video ad and disable ads for 2 hours")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                progressDialog.show();
                                // The ad is fetched only after the user taps Yes. progressDialog
                                // stays up until the load succeeds or fails.
                                RewardedAd.load(MyCompany.this, getString(R.string.rewards_ad_unit_id),
                                        new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                        Log.e("SIDADMOB", "onAdFailedToLoad");
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onAdLoaded(@NonNull RewardedAd pRewardedAd) {
                                        progressDialog.dismiss();
                                        rewardedAd = pRewardedAd;
                                        Log.e("SIDADMOB", "onAdLoaded");

                                        rewardedAd.show(MyCompany.this, new OnUserEarnedRewardListener() {
                                            @Override
                                            public void onUserEarnedReward(RewardItem pRewardItem) {

                                                Date currentDate = new Date();
                                                // The expiry is now plus 1000 × 60 × 60 × 2 =
                                                // 7,200,000 ms, which is two hours.
                                                long newTime = (currentDate.getTime() + (1000 * 60 * 60 * 2));
                                                adsPrefs.putLong("startTime", newTime);
                                                adsPrefs.putBoolean("Disabled", true);
                                                Toast.makeText(MyCompany.this, "great You got 2 hour adsfree", Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    }

                                });
                            }
                        })
                        .setNegativeButton("No", null);
                adsAlert.show();
            }else{
                Toast.makeText(this, getResources().getString(R.string.enjoy_full_app), Toast.LENGTH_LONG).show();

            }
        }else {
            Toast.makeText(this, getResources().getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Turns on DOM storage and the default cache mode, which uses cached pages when they are valid
     * and the network otherwise.
     */
    private void configureCache() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /*******************Native ad************/
    private void loadNativeAd() {
        if(NetworkCheck.isConnected(this)){
            nativeAdView.setVisibility(View.VISIBLE);
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {

                            nativeAdView.setNativeAd(nativeAd);
                        }
                    })
                    .build();
            if (!adsPrefs.getBoolean("Disabled")) {
                adLoader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
        // no connection, or ads disabled
        nativeAdView.setVisibility(View.GONE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        Uri[] results = null;
        String stringData;
        // Request code 1 enters even on cancel, so the page's file input is always answered, with
        // null when cancelled. Other codes enter only with RESULT_OK and otherwise go to the
        // superclass.
        if (resultCode == Activity.RESULT_OK || requestCode == 1) { // To Handle HTML5 File <Input>

            if (requestCode == 2) {
                if (result.getData() != null) {
                    String path = FileUtils.getPath(this, result.getData());
                    Uri imgPath = Uri.fromFile(new File(path));
                    uploadMessage.onReceiveValue(imgPath);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
            } else if (requestCode == 1) {
                // Three outcomes: cancel gives null; a camera shot with EXTRA_OUTPUT returns no
                // Intent, so the saved cameraPhotoPath is used; a pick from the chooser gives its
                // data string as one Uri.
                if (resultCode != Activity.RESULT_OK) {
                    results = null;
                } else if (result == null) {
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse((cameraPhotoPath))};
                    }
                } else {
                    stringData = result.getDataString();
                    if (stringData != null) {
                        results = new Uri[]{Uri.parse(stringData)};
                    }
                }
                if (filePathCallback != null) { // null once the screen was recreated while the chooser showed
                    filePathCallback.onReceiveValue(results);
                }
            }

            // Both callbacks are cleared so no request is answered twice.
            uploadMessage = null;
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause and resume lifecycle to the WebView so page work is suspended while
        // the screen is hidden.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Handles navigation for the WebView: it shows the loader when a page starts, hides it when
     * the page finishes, and shows a bundled error page on load errors.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {


            // Both indicators are checked because loaderMode decides which one, if any, was turned
            // on.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error page is a file under android_asset whose name comes from the error_page
            // string resource.
            MyCompany.this.webView.loadUrl("file:///android_asset/" + MyCompany.this.getString(R.string.error_page));
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The loader is shown before the URL is classified, including for links that leave the
            // app.
            if (loaderMode.equals("pull")) {
                swipeRefresh.setRefreshing(true);
            } else if (loaderMode.equals("dialog")) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else if (loaderMode.equals("never")) {
                Log.d("WebView", "No Loader selected");
            }

            if (url != null && url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                // The reload makes onPageFinished run again and clear the loader shown above,
                // since the dialer was opened in another app.
                view.reload();
                return true;
            } else if (url != null && url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
                view.reload();
                return true;
            } else if (url != null && url.startsWith("[external]http")) {
                String URL = url.replace("[external]", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                view.getContext().startActivity(intent);
                return true;
            } else if (url != null && url.startsWith("file:///android_asset/[external]http")) {
                String URL = url.replace("file:///android_asset/[external]", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                view.getContext().startActivity(intent);
            } else {
                // All other URLs load in this same WebView. Returning true means the WebView does
                // not handle the URL a second time.
                view.loadUrl(url);
                return true;
            }
            return true;
        }

    }

    @Override
    public void onClick(View v) {
        // The dashboard button closes this screen, and the ads button offers the rewarded video.
        switch (v.getId()) {
            // if home button is click
            case R.id.ll_dahboard:
                finish();
                break;

            case R.id.ll_ads:
                showRewardDialog();
                break;



        }
    }

    public class WebAppBridge {
        Context mContext;
        Ringtone sound;

        WebAppBridge(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void snakBar(String toast) {
            Snackbar.make(webView, toast, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        @JavascriptInterface
        public void newNotification(String title, String message) {
            // Tapping the notification opens Dashboard. Because the notification id is always 1,
            // each new call replaces the previous one.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(MyCompany.this, Dashboard.class);
            PendingIntent contentIntent = PendingIntent.getActivity(MyCompany.this, 0, notificationIntent, 0);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(MyCompany.this)
                            .setSmallIcon(R.drawable.default_icon)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .setContentText(message);
            builder.setContentIntent(contentIntent);
            notificationManager.notify(1, builder.build());
        }

        @JavascriptInterface
        public void playSound() {
            // The ringtone is kept in sound so that stopSound can stop it. stopSound does nothing
            // before playSound has run.
            sound = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            sound.play();
        }

        @JavascriptInterface
        public void stopSound() {
            if (sound != null) {
                sound.stop();
            }
        }

        @JavascriptInterface
        public void vibrate(int ms) {
            // The ms argument from the page is the vibration length in milliseconds; for example,
            // 500 vibrates for half a second.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(ms);
        }
    }
}
