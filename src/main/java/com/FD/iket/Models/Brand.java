/*
 * Holds a brand title and a selected flag. The title is fixed at construction, and only the flag
 * can change afterwards.
 */
package com.FD.iket.Models;

public class Brand {
    private String title;
    private boolean selected;

    public Brand(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
