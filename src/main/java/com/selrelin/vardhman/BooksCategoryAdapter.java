/*
 * Binds groups and books to an expandable RecyclerView: parent rows inflate books_category_view
 * and child rows inflate books_view. Quantity text lives in the static editModelArrayList, which
 * BookSelection sets before construction and which is indexed by row position. Each bound book's
 * tag is copied into the static myMap under the same index. Static state outlives the screen and
 * is shared by every instance.
 */
package com.selrelin.vardhman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooksCategoryAdapter extends ExpandableRecyclerAdapter<BooksCategoryViewHolder,BooksViewHolder> {

    private LayoutInflater mInflator;
    public static ArrayList<BooksCategories> editModelArrayList;
    public static List<String> groupArray = new ArrayList<>();
    public static Map<Integer, String> myMap = new HashMap<>();
    /**
     * Only the parent list goes to the base class; row text is read from the static field, not
     * from this argument.
     */
    public BooksCategoryAdapter(Context context, List<? extends ParentListItem> parentItemList,ArrayList<BooksCategories> editModelArrayList) {
        super(parentItemList);
        mInflator=LayoutInflater.from(context);
    }

    @Override
    public BooksCategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View categoryview=mInflator.inflate(R.layout.books_category_view,parentViewGroup,false);
        return new BooksCategoryViewHolder(categoryview);
    }

    @Override
    public BooksViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View bookview=mInflator.inflate(R.layout.books_view,childViewGroup,false);
        return new BooksViewHolder(bookview);
    }

    @Override
    public void onBindParentViewHolder(BooksCategoryViewHolder booksCategoryViewHolder, int i, ParentListItem parentListItem) {
        BooksCategories comp=(BooksCategories) parentListItem;
        booksCategoryViewHolder.bind(comp);
    }

    @Override
    public void onBindChildViewHolder(BooksViewHolder booksViewHolder, int i, Object o) {
        Books comp= (Books) o;
        booksViewHolder.bind(comp);
        // Restores the saved quantity so a reused view does not show another book's text. The
        // index i must be below the list size, which populateList sets to groups plus books.
        booksViewHolder.enterqty.setText(editModelArrayList.get(i).getEditTextValue());
        // For example, a book with item id 12 stores "Book Id:-12" under key i.
        myMap.put(i, String.valueOf(booksViewHolder.enterqty.getTag()));
    }

}
