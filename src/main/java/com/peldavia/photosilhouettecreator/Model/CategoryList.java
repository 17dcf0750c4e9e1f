package com.peldavia.photosilhouettecreator.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The category server's reply: its categories, in the server's order.
 */
public class CategoryList {

    /**
     * Read from the "Category" key. It is null when the reply lacks that key.
     */
    @SerializedName("Category")
    @Expose
    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }

}
