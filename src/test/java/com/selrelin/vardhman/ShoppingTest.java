/*
 * Tests browsing the catalogue and filling the cart. Publishers lead to subjects, and subjects
 * lead to sub-categories or straight to book selection. The selection adds typed quantities to the
 * cart, which lives in the preferences as parallel lists such as json_1 for quantities, json_4 for
 * ids and json_5 for codes. Other tests check that taps on a list being redrawn are ignored and
 * that removing or editing a cart row changes the right book.
 */
package com.selrelin.vardhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * A tall screen, so every row is laid out and can be fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShoppingTest {

    /**
     * Cart rows in their stored form: quantity first, then title, price, id, code and series.
     */
    private static final String[] MATHS_2 = {"1", "Maths Book 2", "₹ 260.0 /-", "Book Id:-11", "VM-102", "Vardhman"};
    private static final String[] MATHS_1 = {"2", "Maths Book 1", "₹ 250.0 /-", "Book Id:-10", "VM-101", "Vardhman"};

    @Test
    public void publishersShowTheActiveSeriesAndTheCartCount() throws Exception {
        TestSupport.loadCatalogue();
        ViewPublishers publishers = Robolectric.buildActivity(ViewPublishers.class).setup().get();
        // Five active series from the loaded catalogue.
        assertEquals(5, ((RecyclerView) publishers.findViewById(R.id.recycle)).getAdapter().getItemCount());
        View openShelf = TestSupport.row(publishers, R.id.recycle, 3);
        // Row 3 shows its label, while row 4 hides its label entirely.
        assertEquals(View.VISIBLE, openShelf.findViewById(R.id.bk_namesdfe).getVisibility());
        assertEquals("Open Shelf", TestSupport.text(openShelf, R.id.bk_namesdfe));
        View vardhman = TestSupport.row(publishers, R.id.recycle, 4);
        assertEquals(View.GONE, vardhman.findViewById(R.id.bk_namesdfe).getVisibility());
        // With an empty cart the count is invisible but keeps its space.
        assertEquals(View.INVISIBLE, publishers.findViewById(R.id.cart_elements).getVisibility());

        TestSupport.storeCart(MATHS_2, MATHS_1);
        // Rebuilt so the new activity reads the stored cart, where two rows give a count of 2.
        publishers = Robolectric.buildActivity(ViewPublishers.class).setup().get();
        assertEquals(View.VISIBLE, publishers.findViewById(R.id.cart_elements).getVisibility());
        assertEquals("2", TestSupport.text(publishers.getWindow().getDecorView(), R.id.cart_elements));
    }

    @Test
    public void subjectsLeadToSubCategoriesOrStraightToBooks() throws Exception {
        TestSupport.loadCatalogue();
        ViewPublishers publishers = Robolectric.buildActivity(ViewPublishers.class).setup().get();
        TestSupport.row(publishers, R.id.recycle, 4).findViewById(R.id.thumbnail).performClick();
        Intent subjectsIntent = shadowOf(publishers).getNextStartedActivity();
        // The Vardhman row passes vendor id 6.
        assertEquals(6, subjectsIntent.getIntExtra("ven_id", 0));

        SubjectsActivity subjects = Robolectric.buildActivity(SubjectsActivity.class, subjectsIntent).setup().get();
        assertEquals("English", TestSupport.text(TestSupport.row(subjects, R.id.recyclesub, 0), R.id.subject_name));
        // English has sub-categories, so its screen lists two of them, and the first passes
        // subject id 3.
        TestSupport.row(subjects, R.id.recyclesub, 0).performClick();
        SubCategoryActivity english = Robolectric.buildActivity(SubCategoryActivity.class,
                shadowOf(subjects).getNextStartedActivity()).setup().get();
        assertEquals(2, ((RecyclerView) english.findViewById(R.id.recyclesubcat)).getAdapter().getItemCount());
        TestSupport.row(english, R.id.recyclesubcat, 0).performClick();
        assertEquals(3, shadowOf(english).getNextStartedActivity().getIntExtra("subj_id", 0));

        TestSupport.row(subjects, R.id.recyclesub, 1).performClick();
        SubCategoryActivity maths = Robolectric.buildActivity(SubCategoryActivity.class,
                shadowOf(subjects).getNextStartedActivity()).setup().get();
        // Maths has none, so its sub-category screen opens book selection at once with subject id
        // 2.
        Intent books = shadowOf(maths).getNextStartedActivity();
        assertEquals(BookSelection.class.getName(), books.getComponent().getClassName());
        assertEquals(2, books.getIntExtra("subj_id", 0));
    }

    @Test
    public void aTapWhileAListIsRedrawnIsIgnored() throws Exception {
        TestSupport.loadCatalogue();
        Intent intent = new Intent(TestSupport.app(), SubjectsActivity.class).putExtra("ven_id", 6);
        SubjectsActivity subjects = Robolectric.buildActivity(SubjectsActivity.class, intent).setup().get();
        // The row is fetched before the redraw. notifyDataSetChanged leaves it without an adapter
        // position until the next layout, and a tap on it then starts nothing.
        View english = TestSupport.row(subjects, R.id.recyclesub, 0);
        ((RecyclerView) subjects.findViewById(R.id.recyclesub)).getAdapter().notifyDataSetChanged();
        english.performClick();
        assertNull(shadowOf(subjects).getNextStartedActivity());

        intent = new Intent(TestSupport.app(), SubCategoryActivity.class).putExtra("ven_id", 6);
        // Subject 1 comes through the preferences here, because the intent carries only the
        // vendor.
        TestSupport.prefs().edit().putInt("subj_id", 1).commit();
        SubCategoryActivity categories = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        View grammar = TestSupport.row(categories, R.id.recyclesubcat, 0);
        ((RecyclerView) categories.findViewById(R.id.recyclesubcat)).getAdapter().notifyDataSetChanged();
        grammar.performClick();
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    /**
     * Takes pairs of adapter position and quantity: 1, 5, 2, 3 types 5 in row 1 and 3 in row 2. It
     * then taps add to cart and returns the screen, whose started intent opens the cart.
     */
    private static BookSelection selectBooks(int subject, int... positionsAndQuantities) {
        Intent intent = new Intent(TestSupport.app(), BookSelection.class).putExtra("subj_id", subject).putExtra("ven_id", 6);
        BookSelection selection = Robolectric.buildActivity(BookSelection.class, intent).setup().get();
        // Steps by two, so the varargs must come in pairs.
        for (int i = 0; i < positionsAndQuantities.length; i += 2) {
            View row = TestSupport.row(selection, R.id.recyclerview, positionsAndQuantities[i]);
            ((EditText) row.findViewById(R.id.enter_qty)).setText(String.valueOf(positionsAndQuantities[i + 1]));
        }
        selection.findViewById(R.id.add_to_cart).performClick();
        return selection;
    }

    @Test
    public void pickedBooksAreMergedIntoTheCartSortedByCode() throws Exception {
        TestSupport.loadCatalogue();
        // VM-102, book 11, is already in the cart with quantity 1.
        TestSupport.storeCart(MATHS_2);
        // rows: Text books, VM-101, VM-102, Work books, VM-151
        BookSelection selection = selectBooks(2, 1, 5, 2, 3);
        ActivityController<AddCartActivity> controller = Robolectric.buildActivity(AddCartActivity.class,
                shadowOf(selection).getNextStartedActivity()).setup();
        controller.recreate(); // a turn of the phone merges nothing again
        AddCartActivity cart = controller.get();

        assertEquals(Arrays.asList("Book Id:-11", "Book Id:-10"), TestSupport.stored("json_4"));
        // The 3 picked for VM-102 is added to its 1, making 4, and VM-101 joins at the end with 5.
        assertEquals(Arrays.asList("4", "5"), TestSupport.stored("json_1"));
        // Rows are sorted by code, so VM-101 shows first although it is stored second.
        View first = TestSupport.row(cart, R.id.recycleaddcart, 0);
        assertEquals("VM-101", TestSupport.text(first, R.id.tv_bookcodess));
        assertEquals("Maths Book 1", TestSupport.text(first, R.id.subject_cartname));
        assertEquals("5", TestSupport.text(first, R.id.tvbookspricec));
    }

    @Test
    public void aSubjectWithBooksInThreeGroupsShowsThemAll() {
        TestSupport.sql("INSERT INTO v_series VALUES (1, 'Vardhman', 1)");
        TestSupport.sql("INSERT INTO v_subject VALUES (1, 1, 'English', 1, 0, 1)");
        TestSupport.sql("INSERT INTO v_group VALUES (1, 'Text books'), (2, 'Work books'), (3, 'Readers')");
        TestSupport.sql("INSERT INTO v_book VALUES (1, 1, 'E-1', 'Text', 100, 1), (2, 1, 'E-2', 'Work', 50, 2), (3, 1, 'E-3', 'Reader', 80.5, 3)");
        // rows: group, E-1, group, E-2, group, E-3
        BookSelection selection = selectBooks(1, 5, 2);
        // Row 5 is the third book, E-3, in the Readers group.
        assertEquals("Reader", TestSupport.text(TestSupport.row(selection, R.id.recyclerview, 5), R.id.tv_bookies));
        // The price keeps its decimal, so 80.5 shows as ₹ 80.5 /-.
        assertEquals("₹ 80.5 /-", TestSupport.text(TestSupport.row(selection, R.id.recyclerview, 5), R.id.tv_bookpas));
        ((RecyclerView) selection.findViewById(R.id.recyclerview)).getAdapter().notifyDataSetChanged();
        TestSupport.idleFor(16); // the rows are bound again
        // Binding the rows again must not add the book a second time to the shared list of picked
        // ids.
        assertEquals(1, Collections.frequency(BooksViewHolder.editbooksIds, "Book Id:-3"));
        Robolectric.buildActivity(AddCartActivity.class, shadowOf(selection).getNextStartedActivity()).setup();
        // Only the book with a typed quantity reaches the cart.
        assertEquals(Arrays.asList("Book Id:-3"), TestSupport.stored("json_4"));
    }

    @Test
    public void swipingARowRemovesThatBook() {
        TestSupport.storeCart(MATHS_2, MATHS_1);
        AddCartActivity cart = TestSupport.openCart();
        RecyclerView rows = cart.findViewById(R.id.recycleaddcart);
        // row 0 shows VM-101, the second book added
        cart.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        // Half a second lets the removal finish.
        TestSupport.idleFor(500);
        // Removing row 0 drops book 10 and its code from the stored lists, leaving VM-102.
        assertEquals(Arrays.asList("Book Id:-11"), TestSupport.stored("json_4"));
        assertEquals(Arrays.asList("VM-102"), TestSupport.stored("json_5"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Maths Book 2", TestSupport.text(TestSupport.row(cart, R.id.recycleaddcart, 0), R.id.subject_cartname));
    }

    @Test
    public void theDeleteButtonRemovesItsRowsBook() {
        TestSupport.storeCart(MATHS_2, MATHS_1);
        AddCartActivity cart = TestSupport.openCart();
        View delete = TestSupport.row(cart, R.id.recycleaddcart, 0).findViewById(R.id.delete_ic_btn);
        delete.performClick();
        delete.performClick(); // a second tap before the row has gone
        TestSupport.idleFor(500);
        assertEquals(Arrays.asList("Book Id:-11"), TestSupport.stored("json_4"));
        // Two taps remove only one book, and book 11 keeps its quantity of 1.
        assertEquals(Arrays.asList("1"), TestSupport.stored("json_1"));
        assertEquals("Maths Book 2", TestSupport.text(TestSupport.row(cart, R.id.recycleaddcart, 0), R.id.subject_cartname));
    }

    @Test
    public void aQuantityTypedInTheCartIsKeptWhenAddingMoreBooks() {
        TestSupport.storeCart(MATHS_2, MATHS_1);
        AddCartActivity cart = TestSupport.openCart();
        ((EditText) TestSupport.row(cart, R.id.recycleaddcart, 0).findViewById(R.id.tvbookspricec)).setText("7");
        // Leaving to add more books stores the typed quantity first.
        cart.findViewById(R.id.add_extra_books).performClick();
        assertEquals(SubjectsActivity.class.getName(), TestSupport.nextStarted(cart));
        // Row 0 is VM-101, stored second, so its 2 becomes 7.
        assertEquals(Arrays.asList("1", "7"), TestSupport.stored("json_1"));
    }
}
