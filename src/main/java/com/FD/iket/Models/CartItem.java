/*
 * Pairs a product id with a quantity. Gson writes them under the keys ProductId and Quantity, and
 * with no getters the object is only ever serialised.
 */
package com.FD.iket.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cart row as sent with an order.
 */
public class CartItem {

    @SerializedName("ProductId")
    @Expose
    private int productId;
    @SerializedName("Quantity")
    @Expose
    private int quantity;

    public CartItem(int productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }
}
