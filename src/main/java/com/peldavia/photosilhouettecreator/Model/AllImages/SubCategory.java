/*
 * Plain Gson model for one JSON object with Status, MainImage and ThumbImage strings. Any key
 * missing from the JSON leaves its field null, and get_Main and set_Main read and write the
 * MainImage value.
 */
package com.peldavia.photosilhouettecreator.Model.AllImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("MainImage")
    @Expose
    private String mainImages;
    @SerializedName("ThumbImage")
    @Expose
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String get_Main() {
        return mainImages;
    }

    public void set_Main(String mainImages) {
        this.mainImages = mainImages;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
