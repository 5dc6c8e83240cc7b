/*
 * Helpers the app's Robolectric tests share. They start the stub server and drive the main looper,
 * either for a fixed time or until a condition holds. They read which activity was started and
 * what a list row shows. They also set up state directly: no network, the sample catalogue written
 * straight into the app's database, and a cart stored in the app's shared preferences.
 */
package com.selrelin.vardhman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selrelin.stubs.BooksServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** What the tests share: the servers' stand-in, waiting for Volley, the connection, the catalogue and the cart. */
final class TestSupport {

    /**
     * Relative to the working directory; the stub server reads the same folder.
     */
    static final Path DATA = Paths.get("stubs/data");

    private TestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Port 443 is the HTTPS default, so the app's https URLs without a port reach this server;
     * callers must stop it themselves.
     */
    static BooksServer startServer(Path dataDir) throws Exception {
        BooksServer server = new BooksServer(dataDir);
        server.start(443, new File("target/stub-server.p12"), "changeit".toCharArray());
        return server;
    }

    /** Runs the main looper in short steps until the condition holds (Volley answers arrive there). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock deadline, after which the wait fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round advances looper time by one 16 ms frame and then sleeps 10 ms of real
            // time, so network threads can post their answers before the condition is checked
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call gives the one after
     * it, and it throws a NullPointerException here when nothing was started.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, so position must
     * be on screen after setup.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the cart the way the publishers screen does. */
    static AddCartActivity openCart() {
        // Clicking the cart button and building AddCartActivity from the intent it fired gives the
        // cart exactly the extras the publishers screen passes.
        ViewPublishers publishers = Robolectric.buildActivity(ViewPublishers.class).setup().get();
        publishers.findViewById(R.id.btn_add_cart).performClick();
        Intent cart = shadowOf(publishers).getNextStartedActivity();
        return Robolectric.buildActivity(AddCartActivity.class, cart).setup().get();
    }

    static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a connectivity check through getActiveNetworkInfo sees
        // null, as if offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Writes the sample catalogue of stubs/data into the app's database. */
    static void loadCatalogue() throws Exception {
        // Files run in name order, and each line is executed as one SQL statement.
        try (Stream<Path> files = Files.list(DATA.resolve("catalogue"))) {
            for (Path file : files.sorted().collect(Collectors.toList())) {
                for (String statement : Files.readAllLines(file)) {
                    sql(statement);
                }
            }
        }
    }

    static void sql(String statement) {
        new MyDatabase(app()).getWritableDatabase().execSQL(statement);
    }

    static SharedPreferences prefs() {
        // The preferences file name must match the one the app reads.
        return app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Stores a cart as the app does: each row is quantity, name, price, "Book Id:-id", code, series. */
    static void storeCart(String[]... rows) {
        // The rows are stored as columns: json_1 to json_6 each hold a JSON array with one entry
        // per row. For example, rows {"2","A",…} and {"1","B",…} give json_1 = ["2","1"] and
        // json_2 = ["A","B"].
        SharedPreferences.Editor editor = prefs().edit();
        for (int key = 0; key < 6; key++) {
            List<String> column = new ArrayList<>();
            for (String[] row : rows) {
                column.add(row[key]);
            }
            editor.putString("json_" + (key + 1), new Gson().toJson(column));
        }
        // commit writes synchronously, so an activity built right after reads the cart.
        editor.commit();
    }

    static List<String> stored(String key) {
        // Gives null when the key is absent; otherwise a list of the stored strings.
        return new Gson().fromJson(prefs().getString(key, null), List.class);
    }
}
