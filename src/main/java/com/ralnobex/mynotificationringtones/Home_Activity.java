/*
 * Acts as the app's menu screen. onCreate checks connectivity, creates an interstitial ad, stores
 * it in a public static field, starts loading it, and wires five layout buttons. On API 23 and
 * later, the start button opens Ringtone_Activity only when two grants are held: the
 * WRITE_EXTERNAL_STORAGE runtime permission and the system write-settings permission. If either is
 * missing, it sends the user to the matching request or settings screen instead. The other buttons
 * hand off to a browser or the share chooser through implicit intents. Ringtone_Activity later
 * reads and shows the same static ad, so this activity's onCreate must have run first.
 */
package com.ralnobex.mynotificationringtones;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Home_Activity extends AppCompatActivity {

    LinearLayout ll_home_start, ll_home_privacypolicy, ll_home_shareapp, ll_home_moreapp, ll_home_rateus;
    ProgressDialog dialog;
    /**
     * Public and static so Ringtone_Activity can check isAdLoaded and call show on the ad built
     * here. It stays null until this activity's onCreate runs, and each new onCreate replaces it.
     */
    public static InterstitialAd interstitialAd;
    String interAds;

    /**
     * Set by the first back press and cleared by a Handler callback 2000 ms later. A second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;


    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other code are ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ll_home_start = findViewById(R.id.ll_home_start);
        ll_home_privacypolicy = findViewById(R.id.ll_home_privacy);
        ll_home_shareapp = findViewById(R.id.ll_home_shareapp);
        ll_home_moreapp = findViewById(R.id.ll_home_moreapp);
        ll_home_rateus = findViewById(R.id.ll_home_rateus);

        AudienceNetworkAds.initialize(Home_Activity.this);
        AdSettings.addTestDevice("TEST_DEVICE_ID");



        // When offline this only shows a blocking alert and does not stop onCreate, so the ad
        // setup and button wiring below still run.
        Checkinternet();



        //For Interstitial.........................................................................

        interAds = getResources().getString(R.string.interad);

        interstitialAd = new InterstitialAd(Home_Activity.this, interAds);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loading again after every dismissal lets isAdLoaded turn true again before
                // Ringtone_Activity's next call to show.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Starts the first load. Ringtone_Activity shows the ad only once isAdLoaded reports true
        // and otherwise skips it.
        interstitialAd.loadAd();


        ll_home_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Below API 23 there is no runtime permission or write-settings grant to check, so
                // the list opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        // Storage permission alone is not enough. With canWrite false, the user is
                        // sent to the write-settings screen for this package and must tap start
                        // again on return, since nothing reopens the list automatically.
                        if(Settings.System.canWrite(Home_Activity.this)) {

                            Intent i = new Intent(Home_Activity.this, Ringtone_Activity.class);
                            startActivity(i);

                        } else {

                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        // Code for above or equal 23 API Oriented Device
                        // Your Permission granted already .Do next code
                    } else {
                        // Nothing opens after this call either. onRequestPermissionsResult handles
                        // the answer, and the user taps start again afterwards.
                        requestPermission(); // Code for permission
                    }
                } else {
                    Intent i = new Intent(Home_Activity.this, Ringtone_Activity.class);
                    startActivity(i);
                }


            }
        });
        ll_home_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://www.apps.example/PrivacyPolicy/MyNotificationRingtonesPrivacyPolicy.html");
                Intent in1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in1);

            }
        });
        ll_home_shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the chooser is caught, and its text is
                // shown in a toast instead of ending the activity.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = "\nLet me recommend you best notification ringtone app for free\n\n";
                    // The store link is built from BuildConfig.APPLICATION_ID, so the shared link
                    // follows the package id.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    Toast.makeText(Home_Activity.this, e.toString(), Toast.LENGTH_SHORT).show();

                }

            }
        });
        ll_home_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ralnobex.mynotificationringtones");
                Intent in1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in1);

            }
        });
        ll_home_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent in1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in1);

            }
        });
    }

    /**
     * Treats the device as online only when the mobile or the Wi-Fi network is in the CONNECTED
     * state. A null NetworkInfo for either type counts as not connected.
     */
    public void Checkinternet() {

        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        //we are connected to a network
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            connected = true;
        } else {
            connected = false;
        }

        // The progress dialog is shown and dismissed within this same call, so in the connected
        // case nothing stays on screen.
        if (connected) {
            ProgressDialog dialog = new ProgressDialog(Home_Activity.this);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        } else {
            // The alert cannot be cancelled by back or by an outside tap, so Try Again is the only
            // way to close it.
            AlertDialog alertDialog = new AlertDialog.Builder(Home_Activity.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");

            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Try Again dismisses this alert and reruns the whole check. While still
                    // offline each retry shows a new alert, so the loop ends only once a
                    // connection is found.
                    dialog.dismiss();
                    Checkinternet();
                }
            });

            alertDialog.show();

        }

    }

    /**
     * Returns true only for PERMISSION_GRANTED; any other result gives false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(Home_Activity.this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public void requestPermission() {

        // When the system reports that a rationale should be shown, only a toast appears and no
        // request is made, so the permission must then be granted from App Settings. Otherwise the
        // system permission dialog is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(Home_Activity.this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(Home_Activity.this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(Home_Activity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, as delivered when the request is interrupted, is
                // handled like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A storage grant does not open the list. If the write-settings grant is still
                    // missing, the user is first sent to its settings screen and then taps start
                    // again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(Home_Activity.this)) {
                            startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }

                } else {

                    Toast.makeText(Home_Activity.this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=0 sets the flag and shows the toast. A press at t=1500 ms exits. A
        // press at t=2500 ms finds the flag already cleared and starts the cycle over.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Tap Again To Exit", Toast.LENGTH_SHORT).show();

        // The Handler posts to the main thread and resets the flag after 2000 ms, ending the
        // window for the second tap.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

}
