/*
 * Opens a prepackaged SQLite file through SQLiteAssetHelper and wraps the queries for series,
 * subjects, book groups and books, plus the insert and queries for orders. Table and column names
 * are static strings concatenated into SQL along with the method arguments. Series lead to
 * subjects through series_id, subjects nest through parent_sub, books belong to a subject and a
 * group, and order rows point to books through itemid. Most methods copy rows into lists and close
 * their cursors, but getAllData and getItemData return open cursors that the caller must close.
 */
package com.selrelin.vardhman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {
    /**
     * SQLiteAssetHelper copies the bundled database with this name from the app assets on first
     * open.
     */
    private static final String DATABASE_NAME = "vvbooksdatas.db";
    private static final int DATABASE_VERSION = 1;
    public static String TABLE1="v_series" ;
    public static String Comp_id="id";
    public static String Comp_name="series";
    public static String Comp_status="status";
    public static String TABLE2="v_subject";
    public static String Subj_id="id";
    public static String Subject_seriesid="series_id";
    public static String Subj_sub="subject";
    public static String Subj_status="status";
    public static String TABLE3="v_group";
    public static String bookgrp_id="id";
    public static String bookgrp_group="group";
    public static String TABLE4="v_book";
    public static String books_id="id";
    public static String books_subid="subject_id";
    public static String books_code="code";
    public static String books_bkname="book";
    public static String books_prices="price";
    public static String books_grid="group_id";
    /**
     * Alias given to the series name column by the join in getBooksData.
     */
    public static String series="ser";
    public static final String TABLE_NAME="v_order";
    public static final String COL_1="oid";
    public static final String COL_2="odate";
    public static final String COL_3="itemid";
    public static final String COL_4="qty";
    public static final String COL_5="transport";
    public static final String COL_6="marka";
    public static final String COL_7="destination";

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * serieslist is a comma-separated id list: "3,7" becomes "and id in (3,7)", while null or ""
     * applies no id filter. Either way, only status 1 series come back, sorted by name.
     */
    public List<CompData> getCompData(String serieslist) {

        SQLiteDatabase db=getWritableDatabase();
        List<CompData> companies = new ArrayList<>();
        if(serieslist==null || serieslist.equals(""))
        {
            serieslist="";
        }else{
            serieslist="and id in ("+serieslist+")";
        }
        Cursor cursor=db.rawQuery("select * from "+TABLE1 +" where "+Comp_status +"=1 "+serieslist+" order by series",null);
        while(cursor.moveToNext()){
            CompData company=new CompData();
            company.com_name=cursor.getString(cursor.getColumnIndex(Comp_name));
            company.com_id=cursor.getInt(cursor.getColumnIndex(Comp_id));

            company.com_status=cursor.getInt(cursor.getColumnIndex(Comp_status));
            companies.add(company);
        }
        cursor.close();

        return companies;
    }
    /**
     * Returns only top-level subjects, those whose parent_sub is 0, NULL or empty; ifnull turns
     * NULL into '' so it matches the second test.
     */
    public List<CompData> getSubjData(Integer compId){

        SQLiteDatabase db=getWritableDatabase();
        List<CompData> subjects = new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from "+TABLE2 +" where "+Subject_seriesid +" = "+compId +" and "+Subj_status +" =1 and (parent_sub=0 or ifnull(parent_sub,'')='') order by displayorder",null);
        while(cursor.moveToNext()){
            CompData subject =new CompData();
            subject.com_subject=cursor.getString(cursor.getColumnIndex(Subj_sub));
            subject.com_subid=cursor.getInt(cursor.getColumnIndex(Subj_id));
            subject.com_subseriesid=cursor.getInt(cursor.getColumnIndex(Subject_seriesid));
            subject.com_substatus=cursor.getInt(cursor.getColumnIndex(Subj_status));
            subjects.add(subject);
        }
        cursor.close();
        return subjects;
    }
    /**
     * Returns the active child subjects of subject id within series compId, in display order; a
     * missing id yields an empty list.
     */
    public List<CompData> getSubjsubcat(Integer compId,Integer id){

        SQLiteDatabase db=getWritableDatabase();
        List<CompData> subjects = new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from "+TABLE2 +" where "+Subject_seriesid +" = "+compId +" and "+Subj_status +" =1 and (parent_sub="+id+") order by displayorder",null);
        if(cursor.getCount()>0) {
            while (cursor.moveToNext()) {
                CompData subject = new CompData();
                subject.com_subject = cursor.getString(cursor.getColumnIndex(Subj_sub));
                subject.com_subid = cursor.getInt(cursor.getColumnIndex(Subj_id));
                subject.com_subseriesid = cursor.getInt(cursor.getColumnIndex(Subject_seriesid));
                subject.com_substatus = cursor.getInt(cursor.getColumnIndex(Subj_status));
                subjects.add(subject);

            }
        }
        cursor.close();
        return subjects;
    }
//groups
    public List<BooksCategories> getBooksGroupData(Integer subid){

        // For each group, the books of subid in that group are fetched, and groups with no books
        // are left out. With group A holding 2 books and group B none, the result is one category
        // for A with those 2 books. getBooksData runs twice for each non-empty group.
        SQLiteDatabase db=getWritableDatabase();
        List<BooksCategories> bookgroups = new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from "+TABLE3,null);
        cursor.getCount();

        while(cursor.moveToNext()) {
            BooksCategories groups = new BooksCategories();
            groups.mName=cursor.getString(cursor.getColumnIndex(bookgrp_group));
            groups.groupid=cursor.getInt(cursor.getColumnIndex(bookgrp_id));
            if(getBooksData(subid,groups.groupid).size()>0){
                bookgroups.add(new BooksCategories(groups.mName,subid,getBooksData(subid,groups.groupid)));
            }

        }
        cursor.close();

        return bookgroups;
    }
    public int getBookscnt(Integer subid){
        SQLiteDatabase db=getWritableDatabase();
        // Counts all books of the subject across every group.
        Cursor cursor=db.rawQuery("select * from "+TABLE4 +" where "+books_subid +" = "+subid,null);
        int count=cursor.getCount();
        cursor.close();
       return count;
    }
    public List<Books> getBooksData(Integer subid,Integer ids){
        SQLiteDatabase db=getWritableDatabase();
        List<Books> booksList = new ArrayList<>();
        // Joins through subject to series so each book row carries its series name as ser.
        Cursor cursor=db.rawQuery("select b.*,se.series as ser from "+TABLE4 +" b inner join v_subject s on (b.subject_id=s.id) inner join v_series se on (s.series_id=se.id) where "+books_subid +" = "+subid +" and "+books_grid +" = "+ids,null);
        while(cursor.moveToNext()){
            Books books = new Books();
            books.mBookName=cursor.getString(cursor.getColumnIndex(books_bkname));
            // mbookId holds the group id, while itemBookId holds the book's own id.
            books.mbookId=cursor.getInt(cursor.getColumnIndex(books_grid));
            books.bookPrices=cursor.getDouble(cursor.getColumnIndex(books_prices));
            books.itemBookId=cursor.getInt(cursor.getColumnIndex(books_id));
            // The code is prefixed with the series name: series "S1" and code "101" give "S1;101".
            books.itemBookCode=cursor.getString(cursor.getColumnIndex(series))+";"+cursor.getString(cursor.getColumnIndex(books_code));
            booksList.add(new Books(books.mBookName,books.mbookId,books.bookPrices,books.itemBookId,books.itemBookCode));
        }
        cursor.close();

        return booksList;
    }
    /**
     * Stores one order line, so an order with several items is several rows sharing oid. db.insert
     * returns -1 on failure, which maps to false.
     */
    public boolean insertData(Integer oid, String odate, Integer itemid, Integer qty,String transport,String marka,String destination){

        SQLiteDatabase db=getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(COL_1,oid);
        cv.put(COL_2,odate);
        cv.put(COL_3,itemid);
        cv.put(COL_4,qty);
        cv.put(COL_5,transport);
        cv.put(COL_6,marka);
        cv.put(COL_7,destination);
        long l =db.insert(TABLE_NAME,null,cv);
        if(l==-1)
            return false;
        else
            return true;
    }
    public Cursor getAllData(){

        SQLiteDatabase db=getWritableDatabase();
        // Grouping by oid gives one row per order, newest id first, and orders with oid 0 or below
        // are excluded.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME+" where oid>0 group by oid order by oid desc",null);
        return res;

    }
    public Cursor getItemData(int oid){

        SQLiteDatabase db=getWritableDatabase();
        // Column order here (book, code, qty, series, price) is read by index in MyAdapter. The
        // inner joins drop any order line whose book, subject or series row is missing, and the
        // lines are sorted by series name, then code.
        Cursor res = db.rawQuery("select book,code,qty,v_series.series as series,price from v_order inner join v_book  on (v_order.itemid=v_book.id) inner join v_subject on (v_book.subject_id=v_subject.id) inner join v_series on (v_series.id=v_subject.series_id) where oid="+oid+" order by v_series.series,code",null);
        return res;

    }

}
