/*
 * Robolectric tests of how the app starts, driving one activity at a time and checking which
 * activity each one starts next. On a first start, the splash screen leads to the permissions
 * screen, and granting the five permissions leads to installation. Installation loads the
 * catalogue from the local HTTPS stub server, fills the app's database and then opens the welcome
 * screen. The tests also cover a denied permission, which stops the first start and lets back
 * offer an exit dialog, and permissions granted beforehand. A later start opens the welcome
 * screen, whose two buttons lead to scanning or to the form.
 */
package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.selrelin.stubs.BooksServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The order matters: the first test compares these, in order, with what the activity
     * requested, and the result arrays passed to onRequestPermissionsResult answer these five
     * names by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Runs the splash through setup, then advances the main looper by 700 ms so that a start it
     * posts with a delay of up to that long has already happened when callers read nextStarted.
     */
    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleFor(700);
        return splash;
    }

    @Test
    public void firstStartAsksForThePermissionsThenInstallsTheCatalogue() throws Exception {
        // The pause is static Robolectric state, so the finally block sets it back or it would
        // carry into later tests.
        ShadowChoreographer.setPaused(true);
        // The stub server binds the HTTPS port; stopping it in finally frees the port even when an
        // assertion fails.
        BooksServer server = TestSupport.startServer(TestSupport.DATA);
        try {
            assertEquals(PermissionsActivity.class.getName(), TestSupport.nextStarted(splash()));

            PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
            assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions));
            // Request code 111 with five zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every permission counts as granted.
            permissions.onRequestPermissionsResult(111, PERMISSIONS, new int[]{0, 0, 0, 0, 0});
            Intent install = shadowOf(permissions).getNextStartedActivity();
            assertEquals(InstallationActivity.class.getName(), install.getComponent().getClassName());
            shadowOf(permissions).clearNextStartedActivities(); // the system's permission request

            InstallationActivity installation = Robolectric.buildActivity(InstallationActivity.class, install).setup().get();
            // The catalogue arrives through Volley on the main looper, so the test keeps idling
            // until installation has started something (idleUntil gives up after ten seconds).
            TestSupport.idleUntil(() -> shadowOf(installation).peekNextStartedActivity() != null);
            assertEquals(WelcomeActivity.class.getName(), TestSupport.nextStarted(installation));
            assertNull(shadowOf(installation).getNextStartedActivity()); // once, though the catalogue comes in three batches
            assertEquals("Updated Successfully with new items.", ShadowToast.getTextOfLatestToast());
            Cursor books = new MyDatabase(installation).getReadableDatabase().rawQuery("select * from v_book", null);
            // The sample catalogue under stubs/data makes nine rows in the v_book view.
            assertEquals(9, books.getCount());
        } finally {
            server.stop();
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void aDeniedPermissionStopsTheFirstStart() {
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // Four grants and one PERMISSION_DENIED in the last place: a single denial is enough for
        // the toast and for no next screen.
        permissions.onRequestPermissionsResult(111, PERMISSIONS, new int[]{0, 0, 0, 0, PackageManager.PERMISSION_DENIED});
        assertEquals("All permissions required.", ShadowToast.getTextOfLatestToast());
        shadowOf(permissions).getNextStartedActivity(); // the system's permission request
        assertNull(shadowOf(permissions).getNextStartedActivity());
        permissions.onRequestPermissionsResult(111, new String[0], new int[0]); // an interrupted request
        assertNull(shadowOf(permissions).getNextStartedActivity());

        // Back on this screen asks before leaving instead of closing at once.
        permissions.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertTrue(shadowOf(exit).getTitle().toString().contains("Exit"));
    }

    @Test
    public void grantedPermissionsGoStraightToInstall() {
        // With the permissions already held, setup alone starts installation, and no request
        // result is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(InstallationActivity.class.getName(), TestSupport.nextStarted(permissions));
    }

    @Test
    public void laterStartsOpenWelcomeWithItsTwoWaysToRegister() {
        // The first splash is a first start whose route is not checked; only the second splash
        // counts as a later start.
        splash();
        assertEquals(WelcomeActivity.class.getName(), TestSupport.nextStarted(splash()));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_scan_qr).performClick();
        assertEquals(ScannerActivity.class.getName(), TestSupport.nextStarted(welcome));
        welcome.findViewById(R.id.btn_register_form).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(welcome));
    }
}
