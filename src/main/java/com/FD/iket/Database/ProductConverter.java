package com.FD.iket.Database;

import com.google.gson.Gson;

import com.FD.iket.Models.Product;

// Stores a Product in the database as a JSON string.
public class ProductConverter {
    /**
     * Parses a JSON string back into a Product. Null maps to null.
     */
    public static Product toProduct(String value) {
        return value == null ? null : new Gson().fromJson(value, Product.class );
    }

    /**
     * Serialises the Product to JSON. Null maps to null.
     */
    public static String toJson(Product product) {
        return product == null ? null : new Gson().toJson( product );
    }
}
