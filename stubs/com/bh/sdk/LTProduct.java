/*
 * Stand-in for a bean of the publisher SDK (the SDK is not served): toString shows the values
 * that it was set.
 */
package com.bh.sdk;

public class LTProduct {
    private String productId;
    private String productName;
    private String productDesc;
    private String price;
    private String currencyType;
    private String buyNum;
    private String currency;
    private String extension;
    private String gamedDeliverUrl;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGamedDeliverUrl(String gamedDeliverUrl) {
        this.gamedDeliverUrl = gamedDeliverUrl;
    }

    @Override
    public String toString() {
        return "LTProduct{productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", price=" + price
                + ", currencyType=" + currencyType + ", buyNum=" + buyNum + ", currency=" + currency
                + ", extension=" + extension + ", gamedDeliverUrl=" + gamedDeliverUrl + "}";
    }
}
