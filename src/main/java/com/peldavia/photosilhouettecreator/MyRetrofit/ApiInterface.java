/*
 * Retrofit calls: getCatgoryName uses a fixed path resolved against the base URL, and the other
 * two take their whole address from the @Url argument. Each Call runs only when executed or
 * enqueued.
 */
package com.peldavia.photosilhouettecreator.MyRetrofit;

import com.peldavia.photosilhouettecreator.Model.AllImages.GetAllImages;
import com.peldavia.photosilhouettecreator.Model.CategoryList;
import com.peldavia.photosilhouettecreator.Model.MyBackground.GetAllBack;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<GetAllBack> getBackgroundImage(@Url String url);

    @GET("Shillhoute/JsonApi/CategoryApi.aspx")
    Call<CategoryList> getCatgoryName();

    @GET
    Call<GetAllImages> getAllImage(@Url String url);

}
