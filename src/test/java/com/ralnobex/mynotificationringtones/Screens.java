/*
 * Walks the app the way a user does: the launch intent opens Home, Start opens the list, and a row
 * tap opens the preview. Robolectric builds each next screen from the intent the previous one
 * started. The helpers also register the media data Robolectric needs for a tone, turn the shadow
 * network off, find the screen a dialog belongs to, check the share chooser and advance the main
 * looper's clock. tone() depends on list(), which depends on home(), so the Start gate and the
 * first-tap ad wait are passed every time.
 */
package com.ralnobex.mynotificationringtones;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Opens the screens as the program joins them: each from the intent that the one before started. */
final class Screens {

    static final String PACKAGE = "com.ralnobex.mynotificationringtones";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        // The screen class comes from the intent's component; the unchecked cast holds only if the
        // caller's T names that same class.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        return Screens.<T>open(intent).get();
    }

    static Home_Activity home() throws ClassNotFoundException {
        // The intent comes from the manifest's launcher entry, so the cast in follow fails if Home
        // is not that screen.
        return follow(app().getPackageManager().getLaunchIntentForPackage(PACKAGE));
    }

    /** Taps Start with storage and settings access granted and opens the list it starts. */
    static ActivityController<Ringtone_Activity> list() throws ClassNotFoundException {
        // Only storage is granted here; the WRITE_SETTINGS op keeps its default, which must count
        // as allowed, or Start starts no list and open() gets null.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Home_Activity home = home();
        home.findViewById(R.id.ll_home_start).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Taps the row at position in a new list (a first tap: behind the ad's 2000 ms wait) and opens the preview it starts. */
    static RigtonePlay tone(int position, int durationMillis) throws ClassNotFoundException {
        Ringtone_Activity list = list().get();
        // The data is registered before the tap, so it is in place when the preview is created and
        // reads it.
        registerMedia(position, durationMillis);
        tap(list, position);
        idle(2000);
        return follow(shadowOf(list).getNextStartedActivity());
    }

    static void tap(Ringtone_Activity list, int position) {
        ListView lv = list.findViewById(R.id.lv_ringtones_lv);
        // No row view is passed, only the position (also used as the id), so the list's click
        // handling must work from the position alone.
        lv.performItemClick(null, position, position);
    }

    /** Robolectric decodes no media: the tone's duration and the player's media info are registered. */
    static void registerMedia(int position, int durationMillis) {
        int id = Ringtone_Activity.int_arr_ringtones[position];
        // Metadata is keyed by the URI built from the resource entry name (raw/zing for Zing), and
        // the player by the numeric resource id. Each key must equal the string the app uses, or
        // Robolectric finds no data for it.
        Uri named = Uri.parse("android.resource://" + PACKAGE + "/raw/" + app().getResources().getResourceEntryName(id));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app(), named),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMillis));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PACKAGE + "/" + id),
                new ShadowMediaPlayer.MediaInfo(durationMillis, 0));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** The screen a dialog was built for. */
    static Context screenOf(Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context usually wraps the screen in a theme wrapper, so base contexts are
        // unwrapped until an Activity appears. A chain with no Activity ends in a
        // ClassCastException.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The screen started a chooser over ACTION_SEND text that holds the store link. */
    static void assertSharesTheStoreLink(Activity screen) {
        // This pops the next started intent, so it must be called right after the share click.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    static void idle(long millis) {
        // Advances the main looper's clock and runs every task due by then; idle(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
