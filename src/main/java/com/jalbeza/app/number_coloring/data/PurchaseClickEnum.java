/*
 * Five constants: PROMO_30 and PROMO_50 variants for a start screen and for a button, plus
 * PREMIUM_PICTURE. Each stores a string equal to its name.
 */
package com.jalbeza.app.number_coloring.data;

public enum PurchaseClickEnum {

    PROMO_30_START_SCREEN("PROMO_30_START_SCREEN"),
    PROMO_50_START_SCREEN("PROMO_50_START_SCREEN"),
    PROMO_30_BUTTON("PROMO_30_BUTTON"),
    PROMO_50_BUTTON("PROMO_50_BUTTON"),

    PREMIUM_PICTURE("PREMIUM_PICTURE");



    private final String name;

    PurchaseClickEnum(String name) {
        this.name = name;
    }
}
