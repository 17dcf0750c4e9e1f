package com.peldavia.photosilhouettecreator.Model.AllImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The images of one category, each with its thumbnail and full image.
 */
public class GetAllImages {

    /**
     * Gson fills this from the reply's "SubCategory" key, and leaves it null if the key is
     * missing.
     */
    @SerializedName("SubCategory")
    @Expose
    private List<SubCategory> subCategory;

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

}
