/*
 * Robolectric tests of the home screen, opened from the app's launch intent through
 * Screens.home(). Tests click views or call callbacks directly, then read the intents the screen
 * started from ShadowActivity, whose queue each read pops. The Start gate depends on two things
 * set separately: storage permission on the shadow application, and the WRITE_SETTINGS app op set
 * by settingsWrite. Each branch is therefore reached by changing one of the two before the next
 * click.
 */
package com.ralnobex.mynotificationringtones;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Home_ActivityTest {

    /**
     * Shown both for a remembered refusal and for a denied or empty permission answer; it is
     * compared in full, so any change to the app's wording fails three assertions.
     */
    private static final String STORAGE_HINT = "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.";

    /** Settings.System.canWrite follows this app op. */
    private static void settingsWrite(int mode) {
        AppOpsManager appOps = Screens.app().getSystemService(AppOpsManager.class);
        // The mode is set for this process's uid and the app package: MODE_ERRORED makes the
        // settings-write check fail, and MODE_ALLOWED makes it pass.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), Screens.PACKAGE, mode);
    }

    private static void assertOpensWriteSettings(Intent intent) {
        // This is the system page where this one package is granted settings write access, named
        // by a package: data URI.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + Screens.PACKAGE, intent.getDataString());
    }

    @Test
    public void launcherOpensHomeWithItsButtonsAndLoadsTheAd() throws Exception {
        Home_Activity home = Screens.home();
        for (int id : new int[]{R.id.ll_home_start, R.id.ll_home_privacy, R.id.ll_home_shareapp, R.id.ll_home_moreapp, R.id.ll_home_rateus}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The ad is a static field filled during setup; the stub's loadAd marks it loaded at once,
        // so no looper time is needed.
        assertTrue(Home_Activity.interstitialAd.isAdLoaded());
    }

    @Test
    public void onlineShowsNoDialog() throws Exception {
        Screens.home();
        // getLatestDialog is dereferenced, so when online the screen must still have made a
        // dialog, just not left it showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineAlertsAndTryAgainChecksAgain() throws Exception {
        Screens.offline();
        Screens.home();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Alert", shadowOf(alert).getTitle());
        assertEquals("Please Check Your Internet Connection", shadowOf(alert).getMessage());

        // Try Again is the neutral button. An alert's dismissal after a button click is posted, so
        // idle(0) is needed before isShowing turns false. Because the shadow network is still
        // down, the screen checks again and shows a new alert instead of keeping the old one.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle(0);
        assertFalse(alert.isShowing());
        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void startOpensTheListOnlyWithStorageAndSettingsAccess() throws Exception {
        Home_Activity home = Screens.home();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.ll_home_start).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Refused before: only the hint, no second request.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        // Emptying the queue lets the null check below prove that this click started nothing.
        shadow.clearNextStartedActivities();
        home.findViewById(R.id.ll_home_start).performClick();
        assertEquals(STORAGE_HINT, ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // With storage granted, only the settings op decides: errored sends the user to the
        // write-settings page, and allowed opens the ringtone list.
        shadowOf(Screens.app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        settingsWrite(AppOpsManager.MODE_ERRORED);
        home.findViewById(R.id.ll_home_start).performClick();
        assertOpensWriteSettings(shadow.getNextStartedActivity());

        settingsWrite(AppOpsManager.MODE_ALLOWED);
        home.findViewById(R.id.ll_home_start).performClick();
        assertEquals(Ringtone_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionAnswerOpensSettingsOrHints() throws Exception {
        Home_Activity home = Screens.home();
        settingsWrite(AppOpsManager.MODE_ERRORED);
        // The answer is fed straight to the callback with request code 1; a granted answer while
        // settings access is still refused must lead to the write-settings page.
        home.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpensWriteSettings(shadowOf(home).getNextStartedActivity());

        home.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(STORAGE_HINT, ShadowToast.getTextOfLatestToast());
        // Clearing the record makes the next assertion prove that the empty answer raised its own
        // hint.
        ShadowToast.reset();
        // Empty arrays, as on a cancelled request, must count as a refusal and must not throw.
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(STORAGE_HINT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void linksOpenPrivacyPolicyRatingAndMoreApps() throws Exception {
        Home_Activity home = Screens.home();
        int[] buttons = {R.id.ll_home_privacy, R.id.ll_home_rateus, R.id.ll_home_moreapp};
        String[] uris = {
                "https://www.apps.example/PrivacyPolicy/MyNotificationRingtonesPrivacyPolicy.html",
                "https://play.google.com/store/apps/details?id=com.ralnobex.mynotificationringtones",
                "https://play.google.com/store/apps/developer?id=Example+Developer"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(uris[i], intent.getDataString());
        }
    }

    @Test
    public void shareAppOffersTheStoreLink() throws Exception {
        Home_Activity home = Screens.home();
        home.findViewById(R.id.ll_home_shareapp).performClick();
        Screens.assertSharesTheStoreLink(home);
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        Home_Activity home = Screens.home();
        home.onBackPressed();
        assertEquals("Tap Again To Exit", ShadowToast.getTextOfLatestToast());
        // At exactly 2000 ms the first tap no longer counts. A tap at 0 ms and another at 2000 ms
        // leave the screen open, and a third tap with no time passing closes it.
        Screens.idle(2000);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
