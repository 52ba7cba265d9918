package com.solvera.offlinesdk.bean;

/**
 * The order a caller passes to ProxyPay.pay.
 */
public class PayParams {
    private String productName;

    public PayParams(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }
}
