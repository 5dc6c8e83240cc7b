/*
 * Tests sending an order from the cart and reading it back. The shop is registered through the
 * preferences and the cart is filled with TestSupport.storeCart. sendOrder then fills the
 * place-order dialog and presses send, and the BooksServer records what arrived. Further tests
 * cover a quantity typed in the cart, an empty cart, a lost connection, and the order history
 * screens built from v_order.
 */
package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelin.stubs.BooksServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A tall screen, so every row of a list is laid out and can be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderTest {

    /**
     * A cart row in its stored form: quantity, title, price text, id text, code and series. This
     * one has quantity 1.
     */
    private static final String[] MATHS_2 = {"1", "Maths Book 2", "₹ 260.0 /-", "Book Id:-11", "VM-102", "Vardhman"};
    private static final String[] MATHS_1 = {"2", "Maths Book 1", "₹ 250.0 /-", "Book Id:-10", "VM-101", "Vardhman"};

    private BooksServer server;

    @After
    public void tearDown() {
        // sendOrder pauses the choreographer, so it is unpaused here for the next test.
        ShadowChoreographer.setPaused(false);
        if (server != null) {
            server.stop();
        }
    }

    private static void registerShop() {
        // commit writes at once, so the cart opened next already sees the shop.
        TestSupport.prefs().edit().putString("user_compname", "Ravi Book Depot").putString("user_mobno", "9876543210")
                .putString("user_emailid", "ravi@shop.example").commit();
    }

    private static AddCartActivity sendOrder(String transport, String marka, String destination) {
        registerShop();
        AddCartActivity cart = TestSupport.openCart();
        cart.findViewById(R.id.place_order2).performClick();
        ((EditText) cart.dialog2.findViewById(R.id.t_details)).setText(transport);
        ((EditText) cart.dialog2.findViewById(R.id.m_details)).setText(marka);
        ((EditText) cart.dialog2.findViewById(R.id.d_details)).setText(destination);
        // Paused only after the dialog fields are filled, so what the send starts waits until the
        // test lets time pass.
        ShadowChoreographer.setPaused(true);
        cart.dialog2.findViewById(R.id.dialogButtonOKsend).performClick();
        return cart;
    }

    @Test
    public void anOrderIsSentSavedAndListed() throws Exception {
        server = TestSupport.startServer(TestSupport.DATA);
        TestSupport.storeCart(MATHS_2, MATHS_1);
        AddCartActivity cart = sendOrder("Roadways", "RBD", "Jaipur");
        // The confirmation dialog shows only once the server has answered.
        TestSupport.idleUntil(() -> cart.dialog1 != null && cart.dialog1.isShowing());

        BooksServer.Order order = server.orders().get(0);
        // The ids arrive in stored cart order, book 11 before book 10, and quantities 1 and 2
        // follow the same order.
        assertEquals(Arrays.asList("Book Id:-11", "Book Id:-10"), order.ids);
        assertEquals(Arrays.asList("1", "2"), order.quantities);
        assertEquals("Ravi Book Depot", order.name);
        assertEquals("9876543210", order.mobile);
        assertEquals("ravi@shop.example", order.email);
        assertEquals("Roadways", order.transport);
        assertEquals("RBD", order.marka);
        assertEquals("Jaipur", order.destination);
        // The stored quantities are cleared once the order is sent, while the destination is kept
        // for the next order.
        assertNull(TestSupport.prefs().getString("json_1", null));
        assertEquals("Jaipur", TestSupport.prefs().getString("user_destination", null));

        cart.dialog1.cancel();
        TestSupport.idleFor(16);
        assertEquals(ViewPublishers.class.getName(), TestSupport.nextStarted(cart)); // the latest first
        // The second start, after the publishers, opens the order history.
        Intent orders = shadowOf(cart).getNextStartedActivity();
        assertEquals(YourOrdersActivity.class.getName(), orders.getComponent().getClassName());
        Bundle state = new Bundle();
        // Built, its state saved, then destroyed, so the next build restores from that state.
        Robolectric.buildActivity(YourOrdersActivity.class, orders).setup().saveInstanceState(state).pause().stop().destroy();
        // a turn of the phone saves nothing twice
        YourOrdersActivity history = Robolectric.buildActivity(YourOrdersActivity.class, orders).setup(state).get();
        Cursor saved = new MyDatabase(history).getReadableDatabase()
                .rawQuery("select oid, itemid, qty, transport from v_order order by itemid", null);
        // One row per book, so two books in one order give two rows.
        assertEquals(2, saved.getCount());
        saved.moveToFirst();
        // Ordered by itemid, the first row is book 10, whose cart quantity was 2.
        assertEquals(1001, saved.getInt(0));
        assertEquals(10, saved.getInt(1));
        assertEquals(2, saved.getInt(2));
        assertEquals("Roadways", saved.getString(3));
        // The history lists orders, not books, so two saved rows make one entry.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recyclerorders)).getAdapter().getItemCount());
    }

    @Test
    public void aQuantityTypedInTheCartIsOrdered() throws Exception {
        server = TestSupport.startServer(TestSupport.DATA);
        TestSupport.storeCart(MATHS_2, MATHS_1);
        registerShop();
        AddCartActivity cart = TestSupport.openCart();
        // row 0 shows VM-101, the second book added
        ((EditText) TestSupport.row(cart, R.id.recycleaddcart, 0).findViewById(R.id.tvbookspricec)).setText("7");
        cart.findViewById(R.id.place_order2).performClick();
        ShadowChoreographer.setPaused(true);
        cart.dialog2.findViewById(R.id.dialogButtonOKsend).performClick();
        TestSupport.idleUntil(() -> !server.orders().isEmpty());
        // The 7 typed for book 10 replaces its stored 2, while book 11 keeps its 1.
        assertEquals(Arrays.asList("1", "7"), server.orders().get(0).quantities);
    }

    @Test
    public void anEmptyCartIsNotSent() {
        // No cart is stored and no server is started, so the empty cart is refused before anything
        // is sent.
        sendOrder("Roadways", "RBD", "Jaipur");
        assertEquals("Please, add books to place order.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAConnectionTheCartWaitsForOne() {
        // One book, so the cart is not empty and only the connection stops the order.
        TestSupport.storeCart(MATHS_2);
        TestSupport.disconnect();
        AddCartActivity cart = sendOrder("Roadways", "RBD", "Jaipur");
        assertEquals("Need Internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(ConnectivityPlaceOrderError.class.getName(), TestSupport.nextStarted(cart));

        // Robolectric does not open started activities, so the error page is built here.
        ConnectivityPlaceOrderError page = Robolectric.buildActivity(ConnectivityPlaceOrderError.class).setup().get();
        page.findViewById(R.id.trybtn).performClick();
        assertEquals("Internet is not available.", ShadowToast.getTextOfLatestToast());
        ConnectivityManager manager = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the next try succeeds.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page.findViewById(R.id.trybtn).performClick();
        // Finishing the page uncovers the cart below it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void anOrdersBooksShowWholeRows() {
        // Two series with one English subject each and one book each, with codes Z-1 and A-1.
        TestSupport.sql("INSERT INTO v_series VALUES (1, 'Alpha', 1), (2, 'Beta', 1)");
        TestSupport.sql("INSERT INTO v_subject VALUES (1, 1, 'English', 1, 0, 1), (2, 2, 'English', 1, 0, 1)");
        TestSupport.sql("INSERT INTO v_book VALUES (1, 1, 'Z-1', 'Alpha Book', 100, 1), (2, 2, 'A-1', 'Beta Book', 50, 1)");
        // Order 1001 holds both books, 3 of book 1 and 5 of book 2, and order 1002 holds one book.
        TestSupport.sql("INSERT INTO v_order (oid, odate, itemid, qty, transport, marka, destination) VALUES "
                + "(1001, '01-12-2026', 1, 3, 'Roadways', 'RBD', 'Jaipur'), (1001, '01-12-2026', 2, 5, 'Roadways', 'RBD', 'Jaipur'), "
                + "(1002, '02-12-2026', 2, 1, 'Rail', 'RBD', 'Ajmer')");
        YourOrdersActivity history = Robolectric.buildActivity(YourOrdersActivity.class).setup().get();
        // Order 1002 is listed ahead of 1001.
        assertEquals("1002", TestSupport.text(TestSupport.row(history, R.id.recyclerorders, 0), R.id.nameTxt));
        assertEquals("02-12-2026", TestSupport.text(TestSupport.row(history, R.id.recyclerorders, 0), R.id.dateTxt));
        // Row 1 is order 1001.
        TestSupport.row(history, R.id.recyclerorders, 1).performClick();

        ShowingOrderedData books = Robolectric.buildActivity(ShowingOrderedData.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        View first = TestSupport.row(books, R.id.recycleor_books, 0);
        // Books are listed by code, so A-1 comes first even though its itemid is 2.
        assertEquals("A-1", TestSupport.text(first, R.id.tv_bookcdss));
        assertEquals("Beta Book", TestSupport.text(first, R.id.subject_cname));
        assertEquals("5", TestSupport.text(first, R.id.tvbooksqunatscss));
        // The price shows bare, without the currency text that the selection screen adds.
        assertEquals("50", TestSupport.text(first, R.id.tv_bookpric));
    }
}
