/*
 * Robolectric tests of the ringtone list, opened through Screens.list. They cover its 95 rows and
 * their colours, the extras a tap sends to the preview, and how the ad count in the field inter
 * moves with taps and with returns to the list. returnTo replays the lifecycle of coming back from
 * the preview, which is where the count advances, so the tests alternate taps and returns.
 */
package com.ralnobex.mynotificationringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Ringtone_ActivityTest {

    /**
     * Row backgrounds cycle through these five colours by position % 5; for example, position 94
     * takes index 4, the last one.
     */
    private static final int[] SHADES = {0xffb5ddfd, 0xff95cefe, 0xff70beff, 0xff4baeff, 0xff2a9ffe};

    private static void assertRow(ListView lv, int position) {
        // The ListView holds child views only for visible rows, so the child index is the position
        // minus the first visible one.
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        assertEquals(Ringtone_Activity.str_arr_ringnames[position], ((TextView) row.findViewById(R.id.tv_ra_ring)).getText().toString());
        assertEquals(SHADES[position % 5], ((ColorDrawable) row.findViewById(R.id.rl_ringtone).getBackground()).getColor());
    }

    /** Taps a row and checks that the preview opened at once, or only after the ad's 2000 ms wait. */
    private static void assertTapOpensTone(Ringtone_Activity list, boolean afterWait) {
        Screens.tap(list, 0);
        // The cast and the message check require the wait dialog to exist on every tap, even when
        // it is not shown.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Showing ads Please wait....", shadowOf(wait).getMessage());
        assertEquals(afterWait, wait.isShowing());
        if (afterWait) {
            Screens.idle(1999);
            assertNull(shadowOf(list).getNextStartedActivity());
            Screens.idle(1);
            assertFalse(wait.isShowing());
        }
        assertEquals(RigtonePlay.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static void returnTo(ActivityController<Ringtone_Activity> controller) {
        // This replays coming back from the preview; the list changes inter during this sequence,
        // one step per return.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void listsEveryToneInFiveRepeatingShades() throws Exception {
        ListView lv = Screens.list().get().findViewById(R.id.lv_ringtones_lv);
        assertEquals(95, lv.getAdapter().getCount());
        for (int position = 0; position < 5; position++) {
            assertRow(lv, position);
        }
        lv.setSelection(94);
        // idle(0) lets the posted layout pass run, so that row 94 has a child view.
        Screens.idle(0);
        assertRow(lv, 94);
    }

    @Test
    public void tapOpensTheToneOfThatRow() throws Exception {
        Ringtone_Activity list = Screens.list().get();
        Screens.tap(list, 52);
        // The list's first tap meets the ad that Home loaded, so the 2000 ms wait has to pass
        // before the intent is there.
        Screens.idle(2000);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("Notification 1", intent.getStringExtra("ringname"));
        assertEquals(R.raw.notification1, intent.getIntExtra("ringtone", 0));
        assertEquals(52, intent.getIntExtra("position", -1));
    }

    @Test
    public void loadedAdShowsAtCountsOneAndFiveAfterTheWait() throws Exception {
        ActivityController<Ringtone_Activity> controller = Screens.list();
        Ringtone_Activity list = controller.get();
        InterstitialAd ad = new InterstitialAd(list, "test");
        Home_Activity.interstitialAd = ad;
        // These are the expected counts before each tap. The ad shows at 1 and 5, and each return
        // adds one; after the ad at 5, the count comes back as 2.
        for (int count : new int[]{1, 2, 3, 4, 5, 2}) {
            assertEquals(count, list.inter);
            // The ad is reloaded each round because show() clears the mark; on counts 2 to 4 it
            // stays loaded but is not shown.
            ad.loadAd();
            boolean adTap = count == 1 || count == 5;
            assertTapOpensTone(list, adTap);
            // The stand-in's show() clears the loaded mark.
            assertEquals(!adTap, ad.isAdLoaded());
            returnTo(controller);
        }
    }

    @Test
    public void withoutAdTonesOpenAtOnceAndTheCountMoves() throws Exception {
        ActivityController<Ringtone_Activity> controller = Screens.list();
        Ringtone_Activity list = controller.get();
        Home_Activity.interstitialAd = new InterstitialAd(list, "never loaded");

        assertTapOpensTone(list, false);
        // Without a loaded ad, a tap at count 1 leaves 0 and the return brings it to 1. Forced to
        // 5, a tap leaves 3 and the return makes 4.
        assertEquals(0, list.inter);
        returnTo(controller);
        assertEquals(1, list.inter);

        list.inter = 5;
        assertTapOpensTone(list, false);
        assertEquals(3, list.inter);
        returnTo(controller);
        assertEquals(4, list.inter);
    }

    @Test
    public void offlineAlerts() throws Exception {
        Screens.offline();
        Ringtone_Activity list = Screens.list().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Home also alerts while offline, so the owner check shows that this alert belongs to the
        // list.
        assertSame(list, Screens.screenOf(alert));
        assertTrue(alert.isShowing());
        assertEquals("Please Check Your Internet Connection", shadowOf(alert).getMessage());
    }
}
