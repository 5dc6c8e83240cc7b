package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.selrelin.stubs.BooksServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private BooksServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = TestSupport.startServer(TestSupport.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void installLoadsTheCatalogueAndOpensWelcome() throws Exception {
        InstallationActivity install = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        TestSupport.idleUntil(() -> shadowOf(install).peekNextStartedActivity() != null);
        Intent next = shadowOf(install).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Updated Successfully with new items.", ShadowToast.getTextOfLatestToast());
        Cursor books = new MyDatabase(install).getReadableDatabase().rawQuery("select * from v_book", null);
        assertEquals(9, books.getCount());
    }
}
