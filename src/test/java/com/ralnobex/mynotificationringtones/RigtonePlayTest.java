/*
 * Robolectric tests of the ringtone preview, each screen reached through Screens.tone, which
 * passes home, the list and a row tap with media data registered for the tone. They cover the
 * labels, play and pause against the progress bar, closing, setting the notification sound and
 * downloading. The ad is the static Home_Activity.interstitialAd, replaced after the screen opens
 * to pick the branch. A loaded ad means the 2000 ms wait dialog, show() and then closing; one
 * never loaded means the work is done and the screen closes at once.
 */
package com.ralnobex.mynotificationringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RigtonePlayTest {

    /**
     * These are positions in the 95-row list: 52 is the row named Notification 1, and 94, the last
     * row, is Zing.
     */
    private static final int NOTIFICATION_1 = 52, ZING = 94;

    private static String notificationSound() {
        // The setting stays null until something writes it, which is how the download tests show
        // that the setting was left alone.
        return Settings.System.getString(Screens.app().getContentResolver(), Settings.System.NOTIFICATION_SOUND);
    }

    private static void assertCopied(int position, String fileName) throws Exception {
        // The copy goes under a fixed folder on the shadow external storage and must match the raw
        // resource byte for byte, so a truncated write fails.
        File copy = new File(Environment.getExternalStorageDirectory(), "My Notification Ringtone/" + fileName);
        try (InputStream raw = Screens.app().getResources().openRawResource(Ringtone_Activity.int_arr_ringtones[position])) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    /** Checks the 2000 ms wait behind its dialog, then that the screen closed and the ad was shown. */
    private static void assertClosesAfterTheAd(RigtonePlay play, InterstitialAd ad) {
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Showing ads Please wait....", shadowOf(wait).getMessage());
        assertTrue(wait.isShowing());
        // Idling 1999 ms and then 1 more pins the delay to exactly 2000 ms: a shorter wait would
        // already have closed the screen, and a longer one would leave it open after the second
        // step.
        Screens.idle(1999);
        assertFalse(play.isFinishing());
        Screens.idle(1);
        assertFalse(wait.isShowing());
        assertTrue(play.isFinishing());
        // False proves that show() ran, since the stub clears the mark only there.
        assertFalse(ad.isAdLoaded());
    }

    private static InterstitialAd loadedAd(RigtonePlay play) {
        InterstitialAd ad = new InterstitialAd(play, "test");
        // The ad is loaded before any listener is set, so no onAdLoaded reaches the screen; the
        // screen sees only isAdLoaded() returning true.
        ad.loadAd();
        // Replacing the static field after the screen has opened decides which branch the next tap
        // takes.
        Home_Activity.interstitialAd = ad;
        return ad;
    }

    @Test
    public void showsTheNameAndTheSecondsOfTheTone() throws Exception {
        // 62750 ms is 62 whole seconds, yet the label must read 2 sec, so only the seconds past
        // the whole minute are shown.
        RigtonePlay play = Screens.tone(ZING, 62750);
        assertEquals("Zing", play.tv_ring_name.getText().toString());
        assertEquals("Zing", play.tv_ring_ringdetail.getText().toString());
        assertEquals("2 sec", play.tv_ring_time.getText().toString());
    }

    @Test
    public void playRunsTheRingUntilTheEndAndPauseStops() throws Exception {
        RigtonePlay play = Screens.tone(ZING, 2750);
        play.iv_ring_play.performClick();
        // The source is the raw id passed to the preview, matched by the player info that
        // Screens.registerMedia added under that numeric id.
        assertEquals(R.raw.zing, shadowOf(play.mp).getSourceResId());
        assertTrue(play.mp.isPlaying());
        assertEquals(View.INVISIBLE, play.iv_ring_play.getVisibility());
        assertEquals(View.VISIBLE, play.iv_ring_pause.getVisibility());
        assertEquals(View.VISIBLE, play.circularProgressBar.getVisibility());
        Screens.idle(2000);
        // With 2750 ms registered, the bar must reach 100 after 2000 ms, so it runs on the 2 whole
        // seconds rather than the full length.
        assertEquals(100f, play.circularProgressBar.getProgress(), 0f);

        // The remaining 750 ms reach the end of the 2750 ms media, where completion swaps the
        // icons back, hides the bar and resets it to 0.
        Screens.idle(750);
        assertEquals(View.VISIBLE, play.iv_ring_play.getVisibility());
        assertEquals(View.INVISIBLE, play.iv_ring_pause.getVisibility());
        assertEquals(View.INVISIBLE, play.circularProgressBar.getVisibility());
        assertEquals(0f, play.circularProgressBar.getProgress(), 0f);

        play.iv_ring_play.performClick();
        play.iv_ring_pause.performClick();
        assertFalse(play.mp.isPlaying());
        assertEquals(View.VISIBLE, play.iv_ring_play.getVisibility());
        assertEquals(View.INVISIBLE, play.iv_ring_pause.getVisibility());
    }

    @Test
    public void closeAndBackStopThePlayerAndCloseTheScreen() throws Exception {
        RigtonePlay play = Screens.tone(ZING, 2750);
        play.iv_ring_play.performClick();
        play.iv_ring_close.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(play.mp).getState());
        assertTrue(play.isFinishing());

        play = Screens.tone(ZING, 2750);
        play.iv_ring_play.performClick();
        play.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(play.mp).getState());
        assertTrue(play.isFinishing());
    }

    @Test
    public void setAsNotificationCopiesTheToneAndPointsTheSettingAtIt() throws Exception {
        RigtonePlay play = Screens.tone(NOTIFICATION_1, 2750);
        AudioManager audio = play.getSystemService(AudioManager.class);
        // Starting from silent proves that setting the tone also switches the ringer back to
        // normal.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Home_Activity.interstitialAd = new InterstitialAd(play, "never loaded");

        play.ll_ringtone_notification.performClick();
        assertCopied(NOTIFICATION_1, "notification_1.mp3");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // The setting points at the raw resource by its entry name, notification1, while the copy
        // on storage is named notification_1.mp3.
        assertEquals("android.resource://" + Screens.PACKAGE + "/raw/notification1", notificationSound());
        assertEquals("Notification set successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void setAsNotificationWithTheAdClosesAfterTheWait() throws Exception {
        RigtonePlay play = Screens.tone(ZING, 2750);
        InterstitialAd ad = loadedAd(play);
        play.ll_ringtone_notification.performClick();
        assertClosesAfterTheAd(play, ad);
        assertEquals("android.resource://" + Screens.PACKAGE + "/raw/zing", notificationSound());
        assertEquals("Notification set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadReplacesTheCopyAndLeavesTheSetting() throws Exception {
        RigtonePlay play = Screens.tone(ZING, 2750);
        InterstitialAd ad = loadedAd(play);
        play.ll_ringtone_download.performClick();
        assertClosesAfterTheAd(play, ad);
        // The expected text starts with a space, so it has to match the app's string exactly.
        assertEquals(" Download successfully", ShadowToast.getTextOfLatestToast());

        play = Screens.tone(ZING, 2750);
        Home_Activity.interstitialAd = new InterstitialAd(play, "never loaded");
        // Clearing the toast from the first download means the assertion below can only pass on
        // this tap's own toast.
        ShadowToast.reset();
        play.ll_ringtone_download.performClick();
        assertCopied(ZING, "zing.mp3");
        assertNull(notificationSound());
        assertEquals(" Download successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void downloadThatFailsSaysSoAndLeavesTheSetting() throws Exception {
        RigtonePlay play = Screens.tone(ZING, 2750);
        // A folder stands where the copy goes, so the copy cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My Notification Ringtone/zing.mp3").mkdirs());
        Home_Activity.interstitialAd = new InterstitialAd(play, "never loaded");
        play.ll_ringtone_download.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        assertFalse(play.isFinishing());

        // Restarted on this screen, the process has no ad, and the download branch fails.
        play = Screens.tone(NOTIFICATION_1, 2750);
        // performClick passes on any exception, so the screen has to cope with the null field
        // without throwing, and the setting stays unset.
        Home_Activity.interstitialAd = null;
        play.ll_ringtone_download.performClick();
        assertNull(notificationSound());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        RigtonePlay play = Screens.tone(ZING, 2750);
        play.ll_ringtone_share.performClick();
        Screens.assertSharesTheStoreLink(play);
    }

    @Test
    public void offlineAlerts() throws Exception {
        Screens.offline();
        RigtonePlay play = Screens.tone(ZING, 2750);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Home and the list also alert while offline, so checking the dialog's screen proves that
        // this alert came from the preview.
        assertSame(play, Screens.screenOf(alert));
        assertTrue(alert.isShowing());
        assertEquals("Please Check Your Internet Connection", shadowOf(alert).getMessage());
    }

    @Test
    public void opensOnWifiWithoutAMobileNetwork() throws Exception {
        ConnectivityManager cm = Screens.app().getSystemService(ConnectivityManager.class);
        // With no mobile network info at all, the connection check must cope with a null
        // NetworkInfo and still see the connected Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RigtonePlay play = Screens.tone(ZING, 2750);
        assertEquals("2 sec", play.tv_ring_time.getText().toString());
        // Earlier screens also made dialogs; checking the owner proves that the preview itself
        // made this one and left it closed.
        assertSame(play, Screens.screenOf(ShadowDialog.getLatestDialog()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
