/*
 * Holds one book's name, ids, price and a combined code string, and orders books by that code.
 * BooksViewHolder.bind splits the code on ";" into an image text and an item code.
 */
package com.selrelin.vardhman;

public class Books implements Comparable<Books> {

        public String mBookName;
        public Integer mbookId;
        public double bookPrices;
        public Integer itemBookId;
        public String itemBookCode;


        public Books(){

        }

        /**
         * The name-only and no-arg constructors leave the ids and code null and the price 0.0.
         */
        public Books(String mBookName,Integer mbookId,double bookPrices,Integer itemBookId,String itemBookCode) {
                this.mBookName = mBookName;
                this.mbookId = mbookId;
                this.bookPrices=bookPrices;
                this.itemBookId=itemBookId;
                this.itemBookCode=itemBookCode;
        }
        public Books(String mBookName) {
                this.mBookName = mBookName;
        }

        public String getmBookName() {
                return mBookName;
        }

        public Integer getItemBookId() {
                return itemBookId;
        }

        public void setItemBookId(Integer itemBookId) {
                this.itemBookId = itemBookId;
        }

        public double getBookPrices() {
                return bookPrices;
        }

        public void setBookPrices(double bookPrices) {
                this.bookPrices = bookPrices;
        }

        public void setmBookName(String mBookName) {
                this.mBookName = mBookName;
        }

        public Integer getMbookId() {
                return mbookId;
        }

        public void setMbookId(Integer mbookId) {
                this.mbookId = mbookId;
        }

        public String getItemBookCode() {
                return itemBookCode;
        }

        public void setItemBookCode(String itemBookCode) {
                this.itemBookCode = itemBookCode;
        }

        @Override
        public int compareTo(Books books) {
                // Uses plain lexicographic String order, so "B10" sorts before "B9". A null code
                // on either side throws NullPointerException.
                return itemBookCode.compareTo(books.itemBookCode);
        }
}
