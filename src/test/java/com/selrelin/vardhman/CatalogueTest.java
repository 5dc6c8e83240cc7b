/*
 * Tests the catalogue install and update screens with Robolectric against a BooksServer that
 * serves either an empty folder or TestSupport.DATA. Each test drives an activity, waits until it
 * starts its next screen, and then checks the started class, the latest toast and how many rows
 * v_book holds. The offline tests also check that the error pages survive being recreated and
 * backed out of without the process being killed.
 */
package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Process;

import com.selrelin.stubs.BooksServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * An empty folder, served as it is, so the server has no new rows to offer.
     */
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    private BooksServer server;

    @Before
    public void setUp() {
        // Frames then run only when a test lets time pass.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Unpaused again for the next test. The server is stopped only if this test started one.
        ShadowChoreographer.setPaused(false);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Counts the rows of v_book in the app's database, the number by which installs and updates
     * are judged.
     */
    private static int books() {
        Cursor books = new MyDatabase(TestSupport.app()).getReadableDatabase().rawQuery("select * from v_book", null);
        return books.getCount();
    }

    private static String install() throws Exception {
        // setup carries the activity through create, start and resume, which begins the install.
        // The wait ends once it has started its next screen.
        InstallationActivity install = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        TestSupport.idleUntil(() -> shadowOf(install).peekNextStartedActivity() != null);
        return TestSupport.nextStarted(install);
    }

    @Test
    public void installWithNothingNewOpensWelcome() throws Exception {
        server = TestSupport.startServer(empty.getRoot().toPath());
        assertEquals(WelcomeActivity.class.getName(), install());
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        // An empty server leaves v_book empty.
        assertEquals(0, books());
    }

    @Test
    public void installWithoutAConnectionOffersToTryAgain() {
        ShadowChoreographer.setPaused(false); // recreate() waits for frames a paused choreographer holds back
        TestSupport.disconnect();
        InstallationActivity install = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        assertEquals("Need Internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(ConnectivityErrorPage.class.getName(), TestSupport.nextStarted(install));

        ActivityController<ConnectivityErrorPage> controller = Robolectric.buildActivity(ConnectivityErrorPage.class).setup();
        controller.recreate(); // a turn of the phone
        // Recreating the page must not take the exit path, which kills the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Still offline, so try again only shows a toast.
        controller.get().findViewById(R.id.trybtn).performClick();
        assertEquals("Internet is not available.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the publishers, taps update and confirms the dialog, then lets 16 ms pass so the
     * confirmation's work runs.
     */
    private static ViewPublishers confirmUpdate() {
        ViewPublishers publishers = Robolectric.buildActivity(ViewPublishers.class).setup().get();
        publishers.findViewById(R.id.btn_update).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(16);
        return publishers;
    }

    @Test
    public void updateFromPublishersAppliesNewRows() throws Exception {
        server = TestSupport.startServer(TestSupport.DATA);
        assertEquals(UpdateActivity.class.getName(), TestSupport.nextStarted(confirmUpdate()));

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        TestSupport.idleUntil(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals(ViewPublishers.class.getName(), TestSupport.nextStarted(update));
        // The DATA set gives nine books.
        assertEquals(9, books());
    }

    @Test
    public void updateWithoutAConnectionRetriesTheUpdate() {
        ShadowChoreographer.setPaused(false); // recreate() waits for frames a paused choreographer holds back
        TestSupport.disconnect();
        assertEquals(UpdateConnectivityError.class.getName(), TestSupport.nextStarted(confirmUpdate()));
        assertEquals("Need Internet connection!", ShadowToast.getTextOfLatestToast());

        ActivityController<UpdateConnectivityError> controller = Robolectric.buildActivity(UpdateConnectivityError.class).setup();
        controller.recreate();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        UpdateConnectivityError page = controller.get();
        page.findViewById(R.id.trybtn).performClick();
        assertEquals("Internet is not available.", ShadowToast.getTextOfLatestToast());

        shadowOf(page).setIsTaskRoot(false); // the publishers are below it
        page.onBackPressed(); // back to the publishers, the app still running
        assertTrue(page.isFinishing());
        // Tearing the page down fully must not end the process either.
        controller.pause().stop().destroy();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
