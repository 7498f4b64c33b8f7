/*
 * STAND-IN for the channel login/payment SDK (sign-in and billing services are not part of this
 * project). The configuration that Sdk.init received.
 */
package com.quicksdk.utility;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private String productCode;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
