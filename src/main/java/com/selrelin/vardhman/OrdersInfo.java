/*
 * Plain data holder for one order: an int id and eleven text fields, date included, each with a
 * getter and setter. Nothing is parsed, checked or derived; every setter stores its argument as
 * given, null included, and every getter returns the stored reference.
 */
package com.selrelin.vardhman;

public class OrdersInfo {
    private int id;
    private String name;
    private String date;

    /**
     * Sets id, name, date and five string fields. namen, pricedn, bkcodedn and bkimagen stay
     * null until their setters are called.
     */
    public OrdersInfo(int id, String name, String date, String idn, String quantn,String transport,String marka,String destination) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.idn=idn;
        this.quantn=quantn;
        this.transport=transport;
        this.marka=marka;
        this.destination=destination;
    }

    /**
     * Declared below the constructor, but Java sets up every field before any constructor body
     * runs, so the assignment above is not lost; the same holds for the fields further down.
     */
    private String idn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIdn() {
        return idn;
    }

    public void setIdn(String idn) {
        this.idn = idn;
    }

    public String getQuantn() {
        return quantn;
    }

    public void setQuantn(String quantn) {
        this.quantn = quantn;
    }

    public String getNamen() {
        return namen;
    }

    public void setNamen(String namen) {
        this.namen = namen;
    }

    public String getPricedn() {
        return pricedn;
    }

    public void setPricedn(String pricedn) {
        this.pricedn = pricedn;
    }


    /**
     * Quantity is held as text, so callers must parse it themselves before doing any arithmetic
     * with it.
     */
    private String quantn;
    private String namen;
    private String pricedn;

    public String getBkcodedn() {
        return bkcodedn;
    }

    public void setBkcodedn(String bkcodedn) {
        this.bkcodedn = bkcodedn;
    }

    public String getBkimagen() {
        return bkimagen;
    }

    public void setBkimagen(String bkimagen) {
        this.bkimagen = bkimagen;
    }

    private String bkcodedn,bkimagen;

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getMarka() {
        return marka;
    }

    public void setMarka(String marka) {
        this.marka = marka;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Filled by the constructor's last three arguments in the order transport, marka, destination;
     * since all three are String, swapping two of them at a call site still compiles.
     */
    private String transport,marka,destination;
}
