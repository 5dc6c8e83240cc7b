/*
 * Binds one book into a row of text views plus a quantity box, and keeps the box's text in
 * BooksCategoryAdapter.editModelArrayList at the holder's adapter position. The five static lists
 * grow together, so index k in each refers to the same book. Rows are keyed by the displayed "Book
 * Id:-" text.
 */
package com.selrelin.vardhman;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Row for one book with a quantity box. The static lists gain one entry for each book the first
 * time its row is bound; binding it again adds nothing.
 */
public class BooksViewHolder extends ChildViewHolder  {
    private TextView mBookNameTextView,mtv_bookprices,mtv_bookitemid,mtv_bookitemcode,mtv_bookimages;
    public static ArrayList<String> editbooksArrayList = new ArrayList<String>();
    public static ArrayList<String> editbooksPricesList = new ArrayList<String>();
    public static ArrayList<String> editbooksIds = new ArrayList<String>();
    public static ArrayList<String> editbooksCodes = new ArrayList<String>();
    public static ArrayList<String> editbooksImages = new ArrayList<String>();
    EditText enterqty;
    public BooksViewHolder(View itemView) {
        super(itemView);
        enterqty=itemView.findViewById(R.id.enter_qty);
        mBookNameTextView=itemView.findViewById(R.id.tv_bookies);
        mtv_bookprices=itemView.findViewById(R.id.tv_bookpas);
        mtv_bookitemid=itemView.findViewById(R.id.item_bookid);
        mtv_bookitemcode=itemView.findViewById(R.id.item_bookcode);
        mtv_bookimages=itemView.findViewById(R.id.item_bookimages);
        enterqty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke and also when the adapter sets the text during binding,
                // which writes the same value back. The holder needs a position inside the list
                // whenever the text changes.
                BooksCategoryAdapter.editModelArrayList.get(getAdapterPosition()).setEditTextValue(enterqty.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }
    public void bind(Books book){
        mBookNameTextView.setText(book.getmBookName());
        mtv_bookprices.setText("₹ "+book.getBookPrices()+" /-");
        mtv_bookitemid.setText("Book Id:-"+book.getItemBookId());
        // The code must contain ";". For "X;Y" the image field shows X and the code field shows Y;
        // text without ";" throws ArrayIndexOutOfBoundsException at index 1.
        String itemcode[] = book.getItemBookCode().split(";");
        mtv_bookitemcode.setText(itemcode[1]);
        mtv_bookimages.setText(itemcode[0]);
        // The tag carries the id text, which the adapter copies into myMap.
        enterqty.setTag(mtv_bookitemid.getText().toString());
        // Entries are matched on the id text, so when two books share an item id, only the first
        // one's name, price and codes are recorded.
        if (!editbooksIds.contains(mtv_bookitemid.getText().toString())) {
            editbooksArrayList.add(mBookNameTextView.getText().toString());
            editbooksPricesList.add(mtv_bookprices.getText().toString());
            editbooksIds.add(mtv_bookitemid.getText().toString());
            editbooksCodes.add(mtv_bookitemcode.getText().toString());
            editbooksImages.add(mtv_bookimages.getText().toString());
        }

    }
}
