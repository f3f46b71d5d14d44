/*
 * Lazily created process-wide holder. One screen calls setData and another reads getData, the list
 * is shared by reference, and it stays null until set.
 */
package com.FD.iket;

import com.FD.iket.Models.SubCategory;

import java.util.List;

/**
 * Hands the sub-categories of the chosen category to CategoryActivity.
 */
public class DataResult {
    private static DataResult instance;
    private List<SubCategory> data;

    public static DataResult getInstance() {
        if (instance == null)
            instance = new DataResult();
        return instance;
    }

    public List<SubCategory> getData() {
        return data;
    }

    public void setData(List<SubCategory> data) {
        this.data = data;
    }
}
