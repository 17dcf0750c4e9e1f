package com.peldavia.photosilhouettecreator.Model.AllImages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {

    /**
     * The JSON key "Status" is stored in the field named back.
     */
    @SerializedName("Status")
    @Expose
    private String back;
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

    /**
     * Despite its name, this sets the value read from "MainImage", the one get_Main returns.
     */
    public void setFront(String front) {
        this.mainImages = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

}
