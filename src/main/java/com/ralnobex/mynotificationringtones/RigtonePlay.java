/*
 * Previews one bundled notification sound, shows its length, and lets the user set it as the
 * system notification sound, save a copy to external storage or share a store link. onCreate reads
 * two extras: a raw resource id used only for playback, and an index, position, that picks the
 * android.resource uri used for the duration, the copy and the setting. The two match only when
 * the caller sends matching values. Play and pause write state and call playSong, which keeps one
 * MediaPlayer in mp. Set and download write menu and call setRingtone, which copies the sound and
 * then writes the setting or only reports the download.
 */
package com.ralnobex.mynotificationringtones;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One screen whose state lives in fields. onCreate and the click handlers write these fields, and
 * playSong and setRingtone read them later, so each handler must set its field before it calls the
 * worker method.
 */
public class RigtonePlay extends AppCompatActivity {

    /**
     * The play and pause icons swap visibility, so only one of them shows at a time. Close stops
     * the player and finishes the screen.
     */
    ImageView iv_ring_play, iv_ring_pause, iv_ring_close;
    TextView tv_ring_name, tv_ring_ringdetail, tv_ring_time;
    /**
     * While a sound plays, the ring animates toward 100 over the sound's length in whole seconds.
     * On completion it is hidden and set back to 0.
     */
    CircularProgressBar circularProgressBar;
    /**
     * state holds "play" or "pause" and is read by playSong. menu holds "set" or "download" and
     * picks the branch in setRingtone. durationStr holds the duration text read from the sound's
     * metadata, in milliseconds.
     */
    String ringname, packagenamea, state, menu, durationStr;
    LinearLayout ll_ringtone_share, ll_ringtone_notification, ll_ringtone_download;
    /**
     * position is the index of the sound, 0 to 94, and defaults to 0 (alert_1) when the extra is
     * absent. ringtone is the raw resource id handed to MediaPlayer.create. millSecond is the
     * parsed duration and seconds is the value shown and used for the ring animation.
     */
    int position, ringtone, millSecond, seconds;
    /**
     * Starts as an idle player, so close, back and onDestroy have an object to call even before
     * the first play. playSong replaces this object on every play tap.
     */
    MediaPlayer mp = new MediaPlayer();
    /**
     * Delay in milliseconds between showing the wait dialog and showing the interstitial. Both the
     * set and the download branch use it, so each waits 2000 ms.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Built once in onCreate from position. setRingtone reuses it as the source of the copy and as
     * the value written to the notification setting.
     */
    Uri uri;
    /**
     * File name of the saved copy. setRingtone picks it again from position on every call.
     */
    private String fname;
    /**
     * Target of the copy: a folder named "My Notification Ringtone" at the root of external
     * storage, holding the file named by fname.
     */
    File file;
    /**
     * Wait dialog shown by whichever ad branch runs. The delayed runnable dismisses whatever
     * dialog this field holds when it fires.
     */
    ProgressDialog dialog;


    /**
     * Views are bound before the uri is built, and the uri is built before the metadata read and
     * before any listener can call setRingtone. Changing this order would hand a null uri or null
     * view to later steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rigtone_play);
        // Runs before the extras are read. The alert it may show does not stop onCreate, so the
        // screen is fully set up behind the dialog.
        Checkinternet();


        // Both int extras fall back to 0 when missing: for position that means alert_1, and for
        // ringtone it is a resource id that MediaPlayer.create cannot use.
        Intent i = getIntent();
        ringname = i.getStringExtra("ringname");
        ringtone = i.getIntExtra("ringtone", 0);

        position = i.getIntExtra("position", 0);
        packagenamea = getPackageName();
        iv_ring_close = findViewById(R.id.iv_ring_close);
        iv_ring_play = findViewById(R.id.iv_ring_play);
        iv_ring_pause = findViewById(R.id.iv_ring_pause);
        tv_ring_name = findViewById(R.id.tv_ring_name);
        tv_ring_ringdetail = findViewById(R.id.tv_ring_ringdetail);
        tv_ring_time = findViewById(R.id.tv_ring_time);
        circularProgressBar = findViewById(R.id.progress_circular);
        ll_ringtone_share = findViewById(R.id.ll_ringtone_share);
        ll_ringtone_notification = findViewById(R.id.ll_ringtone_notification);
        ll_ringtone_download = findViewById(R.id.ll_ringtone_download);


        // The name view and the detail view both show the same ringname text.
        tv_ring_name.setText(ringname);
        tv_ring_ringdetail.setText(ringname);


        if (position == 0) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_1");
        } else if (position == 1) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_2");

        } else if (position == 2) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_3");
        } else if (position == 3) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_4");

        } else if (position == 4) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_5");
        } else if (position == 5) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_6");

        } else if (position == 6) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_7");

        } else if (position == 7) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_8");
        } else if (position == 8) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alert_9");
        } else if (position == 9) {
            // From position 9 on, the entries run in alphabetical order of resource name.
            // setRingtone repeats this same index order, so both chains must change together.
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/alpha");

        } else if (position == 10) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/arrow_sound");
        } else if (position == 11) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/ascend");
        } else if (position == 12) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/beats");
        } else if (position == 13) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/begining");
        } else if (position == 14) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bell_1");
        } else if (position == 15) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bell_2");
        } else if (position == 16) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bell_3");
        } else if (position == 17) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bike_horn");
        } else if (position == 18) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bottle_open");
        } else if (position == 19) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bubble");
        } else if (position == 20) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/bubbles");

        } else if (position == 21) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/charming_bell");
        } else if (position == 22) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/chiff");
        } else if (position == 23) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/chimes");
        } else if (position == 24) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/chirps");
        } else if (position == 25) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/color");
        } else if (position == 26) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/confirm");
        } else if (position == 27) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/dance_party");
        } else if (position == 28) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/descent");

        } else if (position == 29) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/digital_bell");
        } else if (position == 30) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/ding_tone");
        } else if (position == 31) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/domiso");

        } else if (position == 32) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/dream");
        } else if (position == 33) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/dribble");
        } else if (position == 34) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/early_bird");

        } else if (position == 35) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/echo");
        } else if (position == 36) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/epsilon");
        } else if (position == 37) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/flute");

        } else if (position == 38) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/freeze");
        } else if (position == 39) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/friendly");
        } else if (position == 40) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/funny");

        } else if (position == 41) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/good_news");
        } else if (position == 42) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/guitar");
        } else if (position == 43) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/harmonics");

        } else if (position == 44) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/little");
        } else if (position == 45) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/magical");
        } else if (position == 46) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/major");

        } else if (position == 47) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/message_1");
        } else if (position == 48) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/message_2");
        } else if (position == 49) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/message_3");
        } else if (position == 50) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/modern_1");

        } else if (position == 51) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/modern_2");
        } else if (position == 52) {
            // The raw names for positions 52 to 56 have no underscore (notification1 to
            // notification5). setRingtone names their copies notification_1.mp3 to
            // notification_5.mp3, so for these five the copy name differs from the resource name.
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/notification1");
        } else if (position == 53) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/notification2");

        }else if (position == 54) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/notification3");
        } else if (position == 55) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/notification4");

        }else if (position == 56) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/notification5");

        }else if (position == 57) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/one");
        }else if (position == 58) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/opl");
        }else if (position == 59) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/organ");
        }else if (position == 60) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/pebbles");
        }else if (position == 61) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/peflection");
        }else if (position == 62) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/piano");
        }else if (position == 63) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/pipes");
        }else if (position == 64) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/plonk");
        }else if (position == 65) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/popcorn");
        }else if (position == 66) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/poppy");
        }else if (position == 67) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/post_beep");
        }else if (position == 68) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/postman");
        }else if (position == 69) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/power");

        }else if (position == 70) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/pure_bell");

        }else if (position == 71) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/ripple");

        }else if (position == 72) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/scratch_sound");

        }else if (position == 73) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/shopkeeper");

        }else if (position == 74) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/simple_1");

        }else if (position == 75) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/simple_2");

        }else if (position == 76) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/simple_high");

        }else if (position == 77) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/skin");

        }else if (position == 78) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/sms");

        }else if (position == 79) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/soft");

        }else if (position == 80) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/sonar");

        }else if (position == 81) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/sparkle");

        }else if (position == 82) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/stones");

        }else if (position == 83) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/subtle");

        }else if (position == 84) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/taser");

        }else if (position == 85) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/teleport");

        }else if (position == 86) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/temple_bell");

        }else if (position == 87) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/tic_toc");

        }else if (position == 88) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/vector");

        }else if (position == 89) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/vibes");

        }else if (position == 90) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/weight");

        }else if (position == 91) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/whistle");

        }else if (position == 92) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/woodblock");

        }else if (position == 93) {
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/zeta");

        }else if (position == 94) {
            // 94 is the last index. Adding a sound means adding a branch here and in setRingtone
            // with the same number, plus a matching resource id from the caller.
            uri = Uri.parse("android.resource://" + packagenamea + "/raw/zing");

        }

            // Reads the length from the resource without playing it, so the time label is ready
            // before the first tap.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, uri);
            // Returns the duration in milliseconds as text, for example "2750". The call returns
            // null when the file carries no duration, and Integer.parseInt then throws.
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // The retriever is used for this one read only and is released at once. The call
                // sits in a try block because release is declared to throw IOException.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            millSecond = Integer.parseInt(durationStr);
            // Keeps only the seconds inside the current minute and truncates the rest. The hour
            // and minute remainders remove whole hours and minutes before the division by 1000.
            // For example, 2750 ms gives 2 sec, and 65000 ms gives 5 sec.
            seconds = (millSecond % (1000 * 60 * 60)) % (1000 * 60) / 1000;
            tv_ring_time.setText(seconds+" sec");



        // Starts playback from the beginning. playSong always builds a new player for "play", so a
        // tap after pause does not resume from where it stopped.
        iv_ring_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ring_play.setVisibility(View.INVISIBLE);
                iv_ring_pause.setVisibility(View.VISIBLE);

                state = "play";
                playSong(ringtone);
                circularProgressBar.setVisibility(View.VISIBLE);
                // Turns the whole seconds back into milliseconds for the animation length. For
                // example, 2 sec gives 2000 ms, so for a 2750 ms sound the ring reaches 100 before
                // the sound ends. The int product is widened to long.
                long timeInMilliseconds=seconds*1000;
                // Animates from the current progress to 100. Progress goes back to 0 only in the
                // completion listener.
                circularProgressBar.setProgressWithAnimation(100,timeInMilliseconds);

            }
        });
        // Shows the play icon again and pauses the current player. The ring is left as it is.
        iv_ring_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_ring_play.setVisibility(View.VISIBLE);
                iv_ring_pause.setVisibility(View.INVISIBLE);

                state = "pause";
                playSong(ringtone);

            }
        });

        // Stops the sound before leaving. The player object itself is released later, in
        // onDestroy.
        iv_ring_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.stop();
                finish();

            }
        });
        // menu must be set before setRingtone runs, because that method branches on it and calls
        // equals on it.
        ll_ringtone_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu="set";
                setRingtone();
            }
        });
        // Same path as set, up to the point where the setting would be written. Here the copy to
        // external storage is the whole action.
        ll_ringtone_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu="download";
                setRingtone();
            }
        });
        // Shares only a text recommendation with a store link, not the sound file.
        ll_ringtone_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The package id is written out here, not taken from packagenamea, so the link
                    // does not follow getPackageName.
                    String shareBody =  "\nLet me recommend you best notification ringtone app for free\n\n"+ "https://play.google.com/store/apps/details?id=" + "com.ralnobex.mynotificationringtones" +"\n\n";
                    String shareSub = "My application name";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lists the apps that accept ACTION_SEND for text/plain. Any
                    // exception while building or starting it shows a short "Something Wrong"
                    // toast instead.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch(Exception e) {
                    Toast.makeText(RigtonePlay.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Acts on the state field, not only on its parameter. "pause" pauses the current player.
     * "play" swaps in a new player for the given resource id and starts it. Any other value does
     * neither, and a null state throws. Both click handlers set state before calling.
     */
    public void playSong(int ringtone) {

        if (state.equals("pause")) {
            // Pausing keeps the player and its position, but the next play tap discards that
            // player.
            mp.pause();
        } else if (state.equals("play")) {

            // Each play tap releases the player in mp, then builds a new one from the ringtone
            // resource id and replaces mp. The completion listener attached below goes onto this
            // new instance. Close and back stop whichever instance mp holds at that moment.
            mp.release();
            mp = MediaPlayer.create(RigtonePlay.this, ringtone);
            mp.start();
        }
        // Attached after the branch, so in the play case it lands on the new player. In the pause
        // case the same player gets an equal listener again. When the sound completes, the screen
        // returns to its idle look: play icon shown, ring hidden, progress at 0.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                iv_ring_play.setVisibility(View.VISIBLE);
                iv_ring_pause.setVisibility(View.INVISIBLE);
                circularProgressBar.setVisibility(View.INVISIBLE);
                circularProgressBar.setProgress(0);

            }
        });
    }

    /**
     * super.onBackPressed comes first, then playback is stopped, so the sound does not continue
     * while the screen closes. The player is released in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mp.stop();
        finish();
    }

    /**
     * mp here is the last player built by playSong, or the initial idle one if play was never
     * tapped.
     */
    @Override
    protected void onDestroy() {
        // Set and download finish the screen without stopping playback, so the player is released
        // here.
        mp.release();
        super.onDestroy();
    }

    /**
     * Shared by set and download, which are told apart by menu. It puts the ringer in normal mode,
     * picks the copy name from position, makes sure the folder and file exist, copies the bundled
     * sound into the file, and then writes the setting or only reports. Each success path finishes
     * the screen, either at once or after SPLASH_TIME_OUT.
     */
    private void setRingtone() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Switches the ringer to normal mode before either action, so a phone on silent or vibrate
        // is changed even when the user only downloads.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);


        // Follows the same index order as the uri chain in onCreate. The folder is the same for
        // every sound, and only the name changes.
        if (position == 0) {
            fname = "alert_1.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 1) {
            fname = "alert_2.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 2) {
            fname = "alert_3.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 3) {
            fname = "alert_4.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 4) {
            fname = "alert_5.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 5) {
            fname = "alert_6.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 6) {
            fname = "alert_7.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 7) {
            fname = "alert_8.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 8) {
            fname = "alert_9.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 9) {
            fname = "alpha.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 10) {
            fname = "arrow_sound.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 11) {
            fname = "ascend.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 12) {
            fname = "beats.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 13) {
            fname = "begining.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 14) {
            fname = "bell_1.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 15) {
            fname = "bell_2.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 16) {
            fname = "bell_3.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 17) {
            fname = "bike_horn.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 18) {
            fname = "bottle_open.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 19) {
            fname = "bubble.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 20) {
            fname = "bubbles.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 21) {
            fname = "charming_bell.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 22) {
            fname = "chiff.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 23) {
            fname = "chimes.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 24) {
            fname = "chirps.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 25) {
            fname = "color.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 26) {
            fname = "confirm.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 27) {
            fname = "dance_party.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 28) {
            fname = "descent.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }
        else if (position == 29) {
            fname = "digital_bell.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }
        else if (position == 30) {
            fname = "ding_tone.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }
        else if (position == 31) {
            fname = "domiso.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 32) {
            fname = "dream.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 33) {
            fname = "dribble.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 34) {
            fname = "early_bird.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 35) {
            fname = "echo.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 36) {
            fname = "epsilon.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 37) {
            fname = "flute.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 38) {
            fname = "freeze.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 39) {
            fname = "friendly.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 40) {
            fname = "funny.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 41) {
            fname = "good_news.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 42) {
            fname = "guitar.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 43) {
            fname = "harmonics.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }
        else if (position == 44) {
            fname = "little.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 45) {
            fname = "magical.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 46) {
            fname = "major.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }
        else if (position == 47) {
            fname = "message_1.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 48) {
            fname = "message_2.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 49) {
            fname = "message_3.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 50) {
            fname = "modern_1.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 51) {
            fname = "modern_2.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        } else if (position == 52) {
            // This name carries an underscore that the raw name notification1 in onCreate lacks.
            // The same holds for the next four entries.
            fname = "notification_1.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        } else if (position == 53) {
            fname = "notification_2.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 54) {
            fname = "notification_3.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 55) {
            fname = "notification_4.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 56) {
            fname = "notification_5.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 57) {
            fname = "one.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 58) {
            fname = "opl.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 59) {
            fname = "organ.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 60) {
            fname = "pebbles.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 61) {
            fname = "peflection.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 62) {
            fname = "piano.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 63) {
            fname = "pipes.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 64) {
            fname = "plonk.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 65) {
            fname = "popcorn.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 66) {
            fname = "poppy.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 67) {
            fname = "post_beep.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 68) {
            fname = "postman.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);
        }else if (position == 69) {
            fname = "power.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 70) {
            fname = "pure_bell.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 71) {
            fname = "ripple.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 72) {
            fname = "scratch_sound.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 73) {
            fname = "shopkeeper.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 74) {
            fname = "simple_1.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 75) {
            fname = "simple_2.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 76) {
            fname = "simple_high.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 77) {
            fname = "skin.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 78) {
            fname = "sms.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 79) {
            fname = "soft.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 80) {
            fname = "sonar.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 81) {
            fname = "sparkle.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 82) {
            fname = "stones.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 83) {
            fname = "subtle.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 84) {
            fname = "taser.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 85) {
            fname = "teleport.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 86) {
            fname = "temple_bell.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 87) {
            fname = "tic_toc.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 88) {
            fname = "vector.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 89) {
            fname = "vibes.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 90) {
            fname = "weight.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 91) {
            fname = "whistle.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 92) {
            fname = "woodblock.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 93) {
            fname = "zeta.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }else if (position == 94) {
            fname = "zing.mp3";
            file = new File(Environment.getExternalStorageDirectory() + "/My Notification Ringtone", fname);

        }


        // Creates the folder together with any missing parents. If it cannot be made, the
        // FileOutputStream below throws FileNotFoundException, which the IOException catch
        // handles.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        // An existing file is kept here, but opening the output stream below truncates it, so a
        // second save of the same sound overwrites the first copy.
        if (!file.exists()) {
            try {
                // A failure is only printed. Opening the FileOutputStream below tries to create
                // the file again.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ContentResolver mCr = getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
            // Opens the bundled sound through the same android.resource uri that onCreate built. A
            // FileNotFoundException is swallowed, so soundFile stays null.
            soundFile = mCr.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
        }

        // Copies in 1 KB chunks. A 2500-byte sound is written as 1024, 1024 and 452 bytes, and
        // then read returns -1 and the loop ends.
        byte[] readData = new byte[1024];
        FileInputStream fis = null;
        try {
            fis = soundFile.createInputStream();
            // Opening the stream truncates any existing content, so the file ends up holding
            // exactly the bytes copied below.
            FileOutputStream fos = new FileOutputStream(file);
            int i = fis.read(readData);
            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
            fos.close();
            // Closing the stream also closes the descriptor it was opened from.
            fis.close();

        } catch (IOException io) {
            io.printStackTrace();
            // A copy that could not be written is not reported as downloaded. "set" goes on, since
            // the setting points at the bundled sound, not at the copy.
            if (menu.equals("download")) {
                Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Describes the copy as a notification-only audio entry: not a ringtone, alarm or music.
        // The size is read from the file after the copy, so for the sound above it is 2500.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Android Ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {

            // Both set branches write the same setting. They differ only in whether a 2000 ms wait
            // dialog and the interstitial come before the toast and finish.
            if (menu.equals("set")) {

                // Reads a static field of Home_Activity, so that class must have initialised
                // interstitialAd before this screen is used.
                if (Home_Activity.interstitialAd.isAdLoaded()) {

                    Settings.System.putString(mCr, android.provider.Settings.System.NOTIFICATION_SOUND, uri.toString());
                    dialog = new ProgressDialog(this);
                    dialog.setMessage("Showing ads Please wait....");
                    dialog.setIndeterminate(true);
                    // Not cancelable, so back cannot close the dialog during the 2000 ms wait.
                    dialog.setCancelable(false);
                    dialog.show();

                    // A Handler created with no arguments binds to the current thread's looper,
                    // which is the UI thread here, so the runnable runs on the UI thread after
                    // SPLASH_TIME_OUT.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();

                            // The screen finishes before the interstitial is shown. The toast
                            // still uses RigtonePlay.this as its context.
                            finish();
                            Home_Activity.interstitialAd.show();
                            Toast toast = Toast.makeText(RigtonePlay.this, "Notification set successfully", Toast.LENGTH_LONG);
                            View toastView = toast.getView();
                            // SRC_IN tints the toast background black while keeping its shape. The
                            // message text is set to white below so it stays readable.
                            toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                            TextView toastMessage = toastView.findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.parseColor("#ffffff"));
                            toast.show();

                        }
                    }, SPLASH_TIME_OUT);

                } else {

                    // With no interstitial loaded, the setting is written, the toast shows and the
                    // screen finishes at once, with no wait.
                    Settings.System.putString(mCr, android.provider.Settings.System.NOTIFICATION_SOUND, uri.toString());
                    Toast toast = Toast.makeText(this, "Notification set successfully", Toast.LENGTH_LONG);
                    View toastView = toast.getView();
                    toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    TextView toastMessage = toastView.findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.parseColor("#ffffff"));
                    toast.show();
                    finish();


                }


            } else if (menu.equals("download")) {
                // Download never writes a setting. The copy made above is the whole result, and
                // this branch only reports it, after the same optional 2000 ms wait and
                // interstitial.
                if (Home_Activity.interstitialAd.isAdLoaded()) {

                    dialog = new ProgressDialog(this);
                    dialog.setMessage("Showing ads Please wait....");
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();

                            // Same order as the set branch: dismiss the dialog, finish, show the
                            // interstitial, then show the toast.
                            finish();
                            Home_Activity.interstitialAd.show();
                            Toast toast = Toast.makeText(RigtonePlay.this, " Download successfully", Toast.LENGTH_LONG);
                            View toastView = toast.getView();
                            toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                            TextView toastMessage = toastView.findViewById(android.R.id.message);
                            toastMessage.setTextColor(Color.parseColor("#ffffff"));
                            toast.show();

                        }
                    }, SPLASH_TIME_OUT);

                } else {

                    // With no interstitial loaded, the toast shows and the screen finishes at
                    // once.
                    Toast toast = Toast.makeText(this, " Download successfully", Toast.LENGTH_LONG);
                    View toastView = toast.getView();
                    toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
                    TextView toastMessage = toastView.findViewById(android.R.id.message);
                    toastMessage.setTextColor(Color.parseColor("#ffffff"));
                    toast.show();
                    finish();
                }

            }


        } catch (Throwable t) {

            // Shows the permission hint only. The notification sound is left as it is.
            Toast toast = Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG);
            // Styled like the success toasts. The screen is not finished on this path, so the user
            // stays on it.
            View toastView = toast.getView();
            toastView.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
            TextView toastMessage = toastView.findViewById(android.R.id.message);
            toastMessage.setTextColor(Color.parseColor("#ffffff"));
            toast.show();
        }
    }

    /**
     * Runs from onCreate and again from the alert's button, and reads fresh network state each
     * time.
     */
    public void Checkinternet() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as online only when the mobile or the Wi-Fi network reports CONNECTED. Any other
        // state of both, such as CONNECTING, shows the alert. A type with no NetworkInfo, such as
        // the mobile network on a device without one, counts as not connected.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED));

        if (isConnected) {
            // When online, a wait dialog is shown and dismissed within the same call, so nothing
            // stays on screen.
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
            if (progress.isShowing()) {
                progress.dismiss();

            }

        } else {
            // When offline, the alert cannot be cancelled with back. "Try Again" dismisses it and
            // runs the check again, which shows a new alert if the phone is still offline. The
            // cycle ends only when a check finds a connection.
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Alert");
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Checkinternet();
                }
            });

            alert.show();

        }
    }
}
