/*
 * Gson model for one category object: a name, an icon string and two Integer fields. Each field is
 * bound to the JSON key in its @SerializedName, and Gson matches that key exactly, including the
 * spelling Priorirty.
 */
package com.peldavia.photosilhouettecreator.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * This is a boxed Integer, so it is null when the key is missing, and unboxing it into an int
     * then throws.
     */
    @SerializedName("Catid")
    @Expose
    private Integer catid;
    @SerializedName("Icon")
    @Expose
    private String icon;
    @SerializedName("Priorirty")
    @Expose
    private Integer priorirty;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getCatid() {
        return catid;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getPriorirty() {
        return priorirty;
    }

    public void setPriorirty(Integer priorirty) {
        this.priorirty = priorirty;
    }

}
