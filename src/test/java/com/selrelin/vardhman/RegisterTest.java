/*
 * Tests both ways of registering a shop. The form in MainActivity must refuse a missing name or
 * mobile; otherwise it stores the shop in the preferences and opens the publishers. A scanned QR
 * code sends its URL to the BooksServer. A good answer stores the vendor ids and destination,
 * opens ShowDetails and then the publishers limited to those vendors, while bad codes only show a
 * toast.
 */
package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelin.stubs.BooksServer;

import info.androidhive.barcode.BarcodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Builds a fresh form for each call, fills the three fields and submits.
     */
    private static MainActivity form(String name, String mobile, String email) {
        MainActivity form = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et1)).setText(name);
        ((EditText) form.findViewById(R.id.et2)).setText(mobile);
        ((EditText) form.findViewById(R.id.et3)).setText(email);
        form.findViewById(R.id.btn_submit).performClick();
        return form;
    }

    @Test
    public void theFormRefusesAMissingNameOrMobile() {
        // With no name, the name toast shows.
        MainActivity form = form("", "9876543210", "");
        assertEquals("Please Enter Shop Name", ShadowToast.getTextOfLatestToast());
        // Refused input starts no screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        form = form("Ravi Book Depot", "", "");
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theFormStoresTheShopAndOpensPublishers() {
        MainActivity form = form("Ravi Book Depot", "9876543210", "ravi@shop.example");
        assertEquals(ViewPublishers.class.getName(), TestSupport.nextStarted(form));
        SharedPreferences prefs = TestSupport.prefs();
        assertEquals("Ravi Book Depot", prefs.getString("user_compname", null));
        assertEquals("9876543210", prefs.getString("user_mobno", null));
        assertEquals("ravi@shop.example", prefs.getString("user_emailid", null));
    }

    private static ScannerActivity scan(String url) throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        BarcodeReader camera = (BarcodeReader) scanner.getSupportFragmentManager().findFragmentById(R.id.barcode_scanner);
        // The toast from before the scan, kept so the wait can tell when a new one appears.
        String toast = ShadowToast.getTextOfLatestToast();
        camera.scan(url);
        // Ends on a started screen, or on a latest toast that is not the same String object as
        // before.
        TestSupport.idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != toast);
        return scanner;
    }

    @Test
    public void aScannedQrCodeRegistersTheShop() throws Exception {
        TestSupport.loadCatalogue();
        BooksServer server = TestSupport.startServer(TestSupport.DATA);
        try {
            Intent details = shadowOf(scan("https://books-portal.example/shop?id=ravi")).getNextStartedActivity();
            assertEquals(ShowDetails.class.getName(), details.getComponent().getClassName());
            // The vendor ids are kept as one comma-joined string.
            assertEquals("6,2", TestSupport.prefs().getString("v_vids", null));
            assertEquals("Jaipur", TestSupport.prefs().getString("user_destination", null));

            ShowDetails shown = Robolectric.buildActivity(ShowDetails.class, details).setup().get();
            assertEquals("Ravi Book Depot", ((TextView) shown.findViewById(R.id.text_vname)).getText().toString());
            assertEquals("9876543210", ((TextView) shown.findViewById(R.id.text_vmob)).getText().toString());
            assertEquals("ravi@shop.example", ((TextView) shown.findViewById(R.id.text_vemail)).getText().toString());
            assertEquals("Jaipur", ((TextView) shown.findViewById(R.id.text_vdest)).getText().toString());
            shown.findViewById(R.id.btn_nextact).performClick();
            assertEquals(ViewPublishers.class.getName(), TestSupport.nextStarted(shown));

            ViewPublishers publishers = Robolectric.buildActivity(ViewPublishers.class).setup().get();
            // Only the two stored vendors are listed, though the loaded catalogue has five active
            // series.
            assertEquals(2, ((RecyclerView) publishers.findViewById(R.id.recycle)).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBadQrCodeIsRefused() throws Exception {
        BooksServer server = TestSupport.startServer(TestSupport.DATA);
        try {
            scan("https://books-portal.example/shop?id=short");
            assertEquals("Invalid QR Code format", ShadowToast.getTextOfLatestToast());
            scan("https://books-portal.example/shop?id=plain");
            assertEquals("Invalid Qr code", ShadowToast.getTextOfLatestToast());
            // The next scan shows the same literal text, which may be the same String object. Once
            // cleared, the latest toast is null, so the wait in scan sees the new one.
            ShadowToast.reset();
            scan("https://books-portal.example/no-such-page");
            assertEquals("Invalid Qr code", ShadowToast.getTextOfLatestToast());
            // No bad code stores a shop.
            assertNull(TestSupport.prefs().getString("user_compname", null));
        } finally {
            server.stop();
        }
    }
}
