/*
 * Each method reads the whole cart table through the DAO and works in memory. The private find
 * scans the rows for a product ID, adding and changing write the updated row back through
 * insertAll, and the totals walk every row.
 */
package com.FD.iket.Helpers;

import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Database.ShoppingCart;
import com.FD.iket.Models.Product;

import java.util.List;

/**
 * Cart operations over the ShoppingCart table. Rows are matched by product ID, and one product may
 * not be held more than 10 times.
 */
public class ShoppingCartHelper {
    private AppDatabase database;

    public ShoppingCartHelper(AppDatabase database) {
        this.database = database;
    }

    private ShoppingCart find(Product product) {
        for (ShoppingCart cart : database.shoppingCartDao().getAll()) {
            // Rows whose product is null are skipped instead of throwing; if one product appears
            // twice, the first row wins.
            if (cart.getProduct() != null && cart.getProduct().getID() == product.getID())
                return cart;
        }
        return null;
    }

    public boolean addToCart(Product product, int count) {
        ShoppingCart cart = find(product);
        if (cart == null)
            cart = new ShoppingCart(product, 0);
        // Example: holding 8 and adding 3 gives 11, which is over 10, so nothing is written and
        // false is returned. Adding 2 gives exactly 10 and succeeds.
        if (cart.getQuantity() + count > 10)
            return false;
        cart.setQuantity(cart.getQuantity() + count);
        database.shoppingCartDao().insertAll(cart);
        return true;
    }

    /**
     * The limit of 10 is not applied here; a product not in the cart is ignored.
     */
    public void changeQuantity(Product product, int quantity) {
        ShoppingCart cart = find(product);
        if (cart == null)
            return;
        cart.setQuantity(quantity);
        database.shoppingCartDao().insertAll(cart);
    }

    public void delete(Product product) {
        ShoppingCart cart = find(product);
        if (cart != null)
            database.shoppingCartDao().delete(cart);
    }

    public void clear() {
        database.shoppingCartDao().clearShoppingCart();
    }

    public boolean isEmpty() {
        return database.shoppingCartDao().getAll().isEmpty();
    }

    public int getSize() {
        return database.shoppingCartDao().getAll().size();
    }

    public int getOverallPrice() {
        int price = 0;
        List<ShoppingCart> carts = database.shoppingCartDao().getAll();
        for (ShoppingCart cart : carts) {
            Product product = cart.getProduct();
            // The discounted price is used only when it is below the list price. For example, a
            // price of 50000, a discounted price of 45000 and quantity 2 add 90000.
            if (product.getPrice() > product.getPriceWithDiscount())
                price += product.getPriceWithDiscount() * cart.getQuantity();
            else
                price += product.getPrice() * cart.getQuantity();
        }
        return price;
    }
}
