package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import com.selrelin.stubs.BooksServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    private BooksServer server;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        if (server != null) {
            server.stop();
        }
    }

    private static int books() {
        Cursor books = new MyDatabase(TestSupport.app()).getReadableDatabase().rawQuery("select * from v_book", null);
        return books.getCount();
    }

    private static String install() throws Exception {
        InstallationActivity install = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        TestSupport.idleUntil(() -> shadowOf(install).peekNextStartedActivity() != null);
        return TestSupport.nextStarted(install);
    }

    @Test
    public void installWithNothingNewOpensWelcome() throws Exception {
        server = TestSupport.startServer(empty.getRoot().toPath());
        assertEquals(WelcomeActivity.class.getName(), install());
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, books());
    }

    @Test
    public void installWithoutAConnectionOffersToTryAgain() {
        TestSupport.disconnect();
        InstallationActivity install = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        assertEquals("Need Internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(ConnectivityErrorPage.class.getName(), TestSupport.nextStarted(install));

        ConnectivityErrorPage page = Robolectric.buildActivity(ConnectivityErrorPage.class).setup().get();
        page.findViewById(R.id.trybtn).performClick();
        assertEquals("Internet is not available.", ShadowToast.getTextOfLatestToast());
    }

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
        assertEquals(9, books());
    }

    @Test
    public void updateWithoutAConnectionRetriesTheUpdate() {
        TestSupport.disconnect();
        assertEquals(UpdateConnectivityError.class.getName(), TestSupport.nextStarted(confirmUpdate()));
        assertEquals("Need Internet connection!", ShadowToast.getTextOfLatestToast());

        UpdateConnectivityError page = Robolectric.buildActivity(UpdateConnectivityError.class).setup().get();
        page.findViewById(R.id.trybtn).performClick();
        assertEquals("Internet is not available.", ShadowToast.getTextOfLatestToast());
    }
}
