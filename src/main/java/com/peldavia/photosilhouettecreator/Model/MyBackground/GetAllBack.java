package com.peldavia.photosilhouettecreator.Model.MyBackground;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peldavia.photosilhouettecreator.Model.AllImages.SubCategory;

import java.util.List;

/**
 * Served pictures (backgrounds or nature fills), each with its thumbnail and full image.
 */
public class GetAllBack {

    /**
     * The background and the nature replies both use the "Background" key. Gson leaves this null
     * when the key is absent.
     */
    @SerializedName("Background")
    @Expose
    private List<SubCategory> background;

    public List<SubCategory> getBackground() {
        return background;
    }

}
