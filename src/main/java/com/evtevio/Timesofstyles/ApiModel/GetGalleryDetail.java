/*
 * Holds one gallery entry, gallery_id and image, mapped from JSON by Gson @SerializedName keys;
 * keys the server omits keep the one-space initial values.
 */
package com.evtevio.Timesofstyles.ApiModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetGalleryDetail implements Serializable {
    @SerializedName("gallery_id")
    private String gallery_id=" ";
    @SerializedName("image")
    private String image=" ";

    public String getGallery_id() {
        return gallery_id;
    }

    public String getImage() {
        return image;
    }
}
