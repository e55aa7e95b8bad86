package com.zeus.pay.api.entity;

/**
 * Stand-in for the Zeus SDK's pay request of the game: a JavaBean, since fastjson stores it (inside
 * PayInfo) in ZeusCache and reads it back.
 */
public class PayParams {
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private String developerPayload;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    @Override
    public String toString() {
        return "PayParams{price=" + price + ", productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", orderId=" + orderId + ", developerPayload=" + developerPayload + "}";
    }
}
