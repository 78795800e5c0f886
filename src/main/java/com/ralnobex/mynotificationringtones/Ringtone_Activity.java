/*
 * Lists bundled raw sound resources and opens RigtonePlay for the tapped entry, passing its name,
 * resource id and position. Taps are paced against the interstitial ad created in Home_Activity.
 * The inter counter decides whether a tap waits two seconds and shows that ad, and onRestart
 * advances the counter each time the user comes back. The two public static arrays are parallel
 * and indexed by the same list position, and ringtones_adapter draws the rows from them. On start
 * the screen repeats the home screen's connectivity check.
 */
package com.ralnobex.mynotificationringtones;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class Ringtone_Activity extends AppCompatActivity {

    ListView lv_ringtones_lv;
    ProgressDialog dialog;
    /**
     * Pacing counter: values 1 and 5 try the ad, and any other value opens directly. Trace with
     * the ad always loaded: it starts at 1, the tap shows the ad, and the return makes it 2. Taps
     * at 2, 3 and 4 open directly, and their returns make 3, 4 and 5. The tap at 5 shows the ad
     * and its return resets the counter to 2. After the first ad, one appears on every fourth tap.
     */
    int inter = 1;
    /**
     * Kept in a field because the delayed Runnable reads the tapped position 2000 ms after the
     * click.
     */
    int pos;

    /**
     * Raw resource ids in display order. Entry k must be the sound named by str_arr_ringnames[k],
     * since both arrays are read with the same position.
     */
    public static Integer[] int_arr_ringtones= {R.raw.alert_1,R.raw.alert_2,R.raw.alert_3,
            R.raw.alert_4,R.raw.alert_5,R.raw.alert_6,R.raw.alert_7,R.raw.alert_8,R.raw.alert_9,
            R.raw.alpha,R.raw.arrow_sound,R.raw.ascend,R.raw.beats,R.raw.begining,
            R.raw.bell_1,R.raw.bell_2,R.raw.bell_3,R.raw.bike_horn,R.raw.bottle_open,R.raw.bubble,
            R.raw.bubbles,R.raw.charming_bell,R.raw.chiff,R.raw.chimes,R.raw.chirps,
            R.raw.color,R.raw.confirm,R.raw.dance_party,R.raw.descent,R.raw.digital_bell,
            R.raw.ding_tone,R.raw.domiso,R.raw.dream,R.raw.dribble,R.raw.early_bird,R.raw.echo,
            R.raw.epsilon,R.raw.flute,R.raw.freeze,R.raw.friendly,R.raw.funny,R.raw.good_news,
            R.raw.guitar,R.raw.harmonics,R.raw.little,R.raw.magical,R.raw.major,R.raw.message_1,
            R.raw.message_2,R.raw.message_3,R.raw.modern_1,R.raw.modern_2,R.raw.notification1,
            R.raw.notification2,R.raw.notification3,R.raw.notification4,R.raw.notification5,
            R.raw.one,R.raw.opl,R.raw.organ,R.raw.pebbles,R.raw.peflection,R.raw.piano,R.raw.pipes,
            R.raw.plonk,R.raw.popcorn,R.raw.poppy,R.raw.post_beep,R.raw.postman,R.raw.power,
            R.raw.pure_bell,R.raw.ripple,R.raw.scratch_sound,R.raw.shopkeeper,R.raw.simple_1,
            R.raw.simple_2,R.raw.simple_high,R.raw.skin,R.raw.sms,R.raw.soft,R.raw.sonar,R.raw.sparkle,
            R.raw.stones,R.raw.subtle,R.raw.taser,R.raw.teleport,R.raw.temple_bell,R.raw.tic_toc,R.raw.vector,
            R.raw.vibes,R.raw.weight,R.raw.whistle,R.raw.woodblock,R.raw.zeta,R.raw.zing};

    /**
     * Display names parallel to int_arr_ringtones. The adapter takes its row count from the id
     * array but reads labels from this one, so this array must be at least as long.
     */
    public static String[] str_arr_ringnames = {"Alert 1","Alert 2","Alert 3", "Alert 4","Alert 5","Alert 6","Alert 7","Alert 8","Alert 9",
            "Alpha","Arrow Sound","Ascend","Beats","Begining","Bell 1","Bell 2","Bell 3","Bike Horn","Bottle Open","Bubble","Bubbles","Charming Bell",
            "Chiff","Chimes","Chirps","Color","Confirm","Dance Party","Descent","Digital Bell","Ding Tone","Domiso","Dream","Dribble","Early Bird",
            "Echo","Epsilon","Flute","Freeze","Friendly","Funny","Good News","Guitar","Harmonics","Little","Magical","Major","Message 1",
            "Message 2","Message 3","Modern 1","Modern 2","Notification 1","Notification 2","Notification 3","Notification 4","Notification 5",
            "One","OPL","Organ","Pebbles","Peflection","Piano","Pipes","Plonk","Popcorn","Poppy","Post Beep","Postman","Power","Pure Bell","Ripple",
            "Scratch Sound","Shopkeeper","Simple 1","Simple 2","Simple High","Skin","Sms","Soft","Sonar","Sparkle","Stones","Subtle","Taser",
            "Teleport","Temple Bell","Tic Toc","Vector","Vibes","Weight","Whistle","Wood Block","Zeta","Zing"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        lv_ringtones_lv = findViewById(R.id.lv_ringtones_lv);

        // Only warns when offline; the list below is still built and can still be tapped.
        Checkinternet();

        // The adapter receives both static arrays directly, so rows and click extras come from the
        // same data.
        ringtones_adapter rad = new ringtones_adapter(Ringtone_Activity.this,int_arr_ringtones,str_arr_ringnames);
        lv_ringtones_lv.setAdapter(rad);

        lv_ringtones_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The dialog is created before the ad decision, and each branch dismisses it,
                // either at once or inside the delayed Runnable.
                pos = position;
                dialog = new ProgressDialog(Ringtone_Activity.this);
                dialog.setMessage("Showing ads Please wait....");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();

                if (inter == 1) {
                        // The static ad from Home_Activity is read directly, so Home_Activity's
                        // onCreate must already have assigned it in this process.
                        if (Home_Activity.interstitialAd.isAdLoaded()) {
                            // With the ad ready, the dialog stays up for 2000 ms. Then RigtonePlay
                            // is started and the ad is shown over it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Intent i = new Intent(Ringtone_Activity.this, RigtonePlay.class);
                                    i.putExtra("ringname", str_arr_ringnames[pos]);
                                    i.putExtra("ringtone", int_arr_ringtones[pos]);
                                    i.putExtra("position", pos);
                                    startActivity(i);
                                    Home_Activity.interstitialAd.show();
                                }
                            }, 2000);
                    } else {
                        dialog.dismiss();
                        Intent i = new Intent(Ringtone_Activity.this, RigtonePlay.class);
                        i.putExtra("ringname", str_arr_ringnames[pos]);
                        i.putExtra("ringtone", int_arr_ringtones[pos]);
                        i.putExtra("position", pos);
                        startActivity(i);
                        // With no ad ready, inter drops to 0 so the onRestart on return brings it
                        // back to 1 and the next tap tries the ad again.
                        inter = 0;
                    }
                }
                else if (inter ==  5) {
                    if (Home_Activity.interstitialAd.isAdLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Intent i = new Intent(Ringtone_Activity.this, RigtonePlay.class);
                                i.putExtra("ringname", str_arr_ringnames[pos]);
                                i.putExtra("ringtone", int_arr_ringtones[pos]);
                                i.putExtra("position", pos);
                                startActivity(i);
                                Home_Activity.interstitialAd.show();
                            }
                        }, 2000);
                    } else {
                        dialog.dismiss();
                        Intent i = new Intent(Ringtone_Activity.this, RigtonePlay.class);
                        i.putExtra("ringname", str_arr_ringnames[pos]);
                        i.putExtra("ringtone", int_arr_ringtones[pos]);
                        i.putExtra("position", pos);
                        startActivity(i);
                        // Same retry idea: 3 becomes 4 on return, the next tap opens directly, and
                        // the following return makes 5, so the ad is tried again.
                        inter = 3;
                    }
                } else {
                    // Values other than 1 and 5 open RigtonePlay at once, with no ad and no change
                    // to inter here.
                    dialog.dismiss();
                    Intent i = new Intent(Ringtone_Activity.this, RigtonePlay.class);
                    i.putExtra("ringname", str_arr_ringnames[pos]);
                    i.putExtra("ringtone", int_arr_ringtones[pos]);
                    i.putExtra("position", pos);
                    startActivity(i);
                }
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time this activity restarts after being stopped, such as on return from
        // RigtonePlay, so the counter moves once per return. The 1 branch adds one just like the
        // else branch, while 5 wraps to 2 to begin the next four-tap cycle.
        if (inter == 1) {
            inter = inter + 1;
        }
        else if (inter == 5) {
            inter = 2;
        }
        else{
            inter = inter + 1;
        }
    }

    /**
     * Same check as in Home_Activity: online only when mobile or Wi-Fi is CONNECTED. When offline,
     * a non-cancelable alert appears, and its Try Again reruns this method until a connection is
     * found.
     */
    public void Checkinternet() {
        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        //we are connected to a network
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            connected = true;
        } else {
            connected = false;
        }

        if (connected) {
            ProgressDialog dialog = new ProgressDialog(Ringtone_Activity.this);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(Ringtone_Activity.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");

            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Checkinternet();
                }
            });

            alertDialog.show();

        }
    }
}
