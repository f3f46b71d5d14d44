package com.FD.iket.Database;

import com.FD.iket.Models.Product;

/**
 * One row of the ShoppingCart table: id (0 = not stored yet), product (JSON through ProductConverter)
 * and product_quantity. AppDatabase_Impl and ShoppingCartDao_Impl map it.
 */
public class ShoppingCart {
    private int id;
    private Product product;
    private int quantity;

    public ShoppingCart(Product product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Product getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
