package com.shop.app.merchants.api;

import common.app.base.model.http.config.HttpMethods;

/**
 * The merchant area's server addresses.
 */
public class Common {
    /** The signed-in merchant's shop (StoreSettingsBean). */
    public static final String GETSHOPDATA = HttpMethods.BASE_URL + "supply/supply/GetShopData";
    /** Saves the signed-in merchant's shop. */
    public static final String EDITSHOPDATA = HttpMethods.BASE_URL + "supply/supply/EditShopData";
}
