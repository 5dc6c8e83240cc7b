/*
 * Flat record that joins one company, one subject, one book group and one book in a single row,
 * all as public fields with getters and setters. The numeric fields are boxed Integers, so any of
 * them can be null, and unboxing a null getter result into an int throws NullPointerException.
 */
package com.selrelin.vardhman;

public class CompData {

    /**
     * Here the price is a whole-number Integer, unlike the double price in Books.
     */
    public Integer com_id,com_status,com_subid,com_subseriesid,com_substatus,bookgroup_id,book_id,book_subjid,book_price,book_grpid;
    /**
     * The group name sits in bookgroup_grp, and book_code is a plain String with no format checked
     * here.
     */
    public String com_name,com_subject,bookgroup_grp,book_bookname,book_code;

    /**
     * Argument order is not field order. The fifteen values run com_id, com_status, com_name, then
     * com_subid, com_subseriesid, com_subject, com_substatus, then bookgroup_id, bookgroup_grp,
     * then book_id, book_subjid, book_bookname, book_code, book_price, book_grpid. Several
     * Integers sit next to each other, so swapping two of them still compiles and silently stores
     * values in the wrong fields.
     */
    public CompData(Integer com_id, Integer com_status, String com_name, Integer com_subid, Integer com_subseriesid, String com_subject, Integer com_substatus, Integer bookgroup_id, String bookgroup_grp, Integer book_id, Integer book_subjid, String book_bookname, String book_code, Integer book_price, Integer book_grpid) {
        this.com_subid = com_subid;
        this.com_subseriesid = com_subseriesid;
        this.com_subject = com_subject;
        this.com_substatus = com_substatus;
        this.com_id = com_id;
        this.com_status = com_status;
        this.com_name = com_name;
        this.bookgroup_id = bookgroup_id;
        this.bookgroup_grp = bookgroup_grp;
        this.book_id = book_id;
        this.book_subjid = book_subjid;
        this.book_bookname = book_bookname;
        this.book_code = book_code;
        this.book_price = book_price;
        this.book_grpid = book_grpid;
    }

    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public CompData()
    {

    }

    public Integer getCom_id() {
        return com_id;
    }

    public void setCom_id(Integer com_id) {
        this.com_id = com_id;
    }

    public Integer getCom_status() {
        return com_status;
    }

    public void setCom_status(Integer com_status) {
        this.com_status = com_status;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public Integer getCom_subid() {
        return com_subid;
    }

    public void setCom_subid(Integer com_subid) {
        this.com_subid = com_subid;
    }

    public Integer getCom_subseriesid() {
        return com_subseriesid;
    }

    public void setCom_subseriesid(Integer com_subseriesid) {
        this.com_subseriesid = com_subseriesid;
    }

    public String getCom_subject() {
        return com_subject;
    }

    public void setCom_subject(String com_subject) {
        this.com_subject = com_subject;
    }

    public Integer getCom_substatus() {
        return com_substatus;
    }

    public void setCom_substatus(Integer com_substatus) {
        this.com_substatus = com_substatus;
    }

    public Integer getBookgroup_id() {
        return bookgroup_id;
    }

    public void setBookgroup_id(Integer bookgroup_id) {
        this.bookgroup_id = bookgroup_id;
    }

    public String getBookgroup_grp() {
        return bookgroup_grp;
    }

    public void setBookgroup_grp(String bookgroup_grp) {
        this.bookgroup_grp = bookgroup_grp;
    }

    public Integer getBook_id() {
        return book_id;
    }

    public void setBook_id(Integer book_id) {
        this.book_id = book_id;
    }

    public Integer getBook_subjid() {
        return book_subjid;
    }

    public void setBook_subjid(Integer book_subjid) {
        this.book_subjid = book_subjid;
    }

    public String getBook_bookname() {
        return book_bookname;
    }

    public void setBook_bookname(String book_bookname) {
        this.book_bookname = book_bookname;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public Integer getBook_price() {
        return book_price;
    }

    public void setBook_price(Integer book_price) {
        this.book_price = book_price;
    }

    public Integer getBook_grpid() {
        return book_grpid;
    }

    public void setBook_grpid(Integer book_grpid) {
        this.book_grpid = book_grpid;
    }
}
