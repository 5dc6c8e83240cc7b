package com.selrelin.vardhman;

/**
 * Mutable holder for one order row. Apart from id, every field is a String, so numbers and dates
 * arrive here as text.
 */
public class OrdersInfo {
    private int id;
    private String name;
    private String datesd;

    /**
     * Sets id, name, datesd and five string fields. namen, pricedn, bkcodedn and bkimagen stay
     * null until their setters are called.
     */
    public OrdersInfo(int id, String name, String datesd, String idn, String quantn,String transes,String markaes,String destss) {
        this.id = id;
        this.name = name;
        this.datesd = datesd;
        this.idn=idn;
        this.quantn=quantn;
        this.transes=transes;
        this.markaes=markaes;
        this.destss=destss;
    }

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


    public String getDatesd() {
        return datesd;
    }

    public void setDatesd(String datesd) {
        this.datesd = datesd;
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

    public String getTranses() {
        return transes;
    }

    public void setTranses(String transes) {
        this.transes = transes;
    }

    public String getMarkaes() {
        return markaes;
    }

    public void setMarkaes(String markaes) {
        this.markaes = markaes;
    }

    public String getDestss() {
        return destss;
    }

    public void setDestss(String destss) {
        this.destss = destss;
    }

    private String transes,markaes,destss;
}
