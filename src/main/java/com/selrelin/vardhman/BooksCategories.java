/*
 * A named group of books that the expandable list shows as a parent row with its books as child
 * rows. The same type also serves, with only editTextValue set, as the per-row quantity holder in
 * BooksCategoryAdapter.editModelArrayList.
 */
package com.selrelin.vardhman;

import java.util.List;

public class BooksCategories implements ParentListItem {

        public String mName;
        public Integer groupid;
        public String editTextValue;
        public List<Books> mBooks;

        public BooksCategories()
        {
                
        }
        public BooksCategories(String mName, Integer groupid, List<Books> mBooks ) {
                this.mName = mName;
                this.groupid = groupid;
                this.mBooks = mBooks;
        }

        public String getName() {
                return mName;
        }

        public String getmName() {
                return mName;
        }

        public void setmName(String mName) {
                this.mName = mName;
        }

        public Integer getGroupid() {
                return groupid;
        }

        public void setGroupid(Integer groupid) {
                this.groupid = groupid;
        }

        @Override
        public List<?> getChildItemList() {
                return mBooks;
        }

        public List<Books> getmBooks() {
                return mBooks;
        }

        public void setmBooks(List<Books> mBooks) {
                this.mBooks = mBooks;
        }

        @Override
        public boolean isInitiallyExpanded() {
                return true;
        }


        public String getEditTextValue() {
                return editTextValue;
        }

        /**
         * Returns the value it stores, so the call can be used inline.
         */
        public String setEditTextValue(String editTextValue) {
                this.editTextValue = editTextValue;
                return editTextValue;
        }
}
