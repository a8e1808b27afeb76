/*
 * Holds one plan as two kinds of data: the type, name, product id and badge resource are fixed by
 * the constructor, while price, duration, button state and buy label are filled in afterwards
 * through setters.
 */
package com.lorrabex.offlinenurseryrhymes42.model;

/**
 * One membership plan on the premium screens. The id is the member type (1..N in tier order);
 * statusBtn: 1 = buy, 2 = member, 3 = skipped.
 */
public class PremiumModel {

    private final int id;
    private final String name;
    private final String productId;
    private final int resId;
    /**
     * These start as null or 0 until their setters run; a statusBtn of 0 matches none of the three
     * documented states.
     */
    private String price;
    private String duration;
    private int statusBtn;
    private String labelBtnBuy;

    public PremiumModel(int typeId, String name, String productId, int resId) {
        this.id = typeId;
        this.name = name;
        this.productId = productId;
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public int getResId() {
        return resId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getStatusBtn() {
        return statusBtn;
    }

    public void setStatusBtn(int statusBtn) {
        this.statusBtn = statusBtn;
    }

    public void setLabelBtnBuy(String labelBtnBuy) {
        this.labelBtnBuy = labelBtnBuy;
    }
}
