/*
 * Header row showing a group's name.
 */
package com.selrelin.vardhman;

import android.view.View;
import android.widget.TextView;

public class BooksCategoryViewHolder extends ParentViewHolder {
    private TextView mBookTextView;

    public BooksCategoryViewHolder(View itemView) {
        super(itemView);
        mBookTextView=itemView.findViewById(R.id.tv_book_category);
    }
    public void bind(BooksCategories comp){
        // A group with no books hides its title with GONE so it takes no space. mBooks must not be
        // null here.
        if (comp.getmBooks().size()>0){
            mBookTextView.setVisibility(View.VISIBLE);
            mBookTextView.setText(comp.getmName());
        }
        else {
            mBookTextView.setVisibility(View.GONE);
        }
    }
}
