package com.evtevio.Timesofstyles.glide.model;

import java.io.Serializable;

/**
 * One picture of a product's gallery, in the sizes the server gives, with the caption shown under
 * it in the slideshow (the product page puts the product description there). Serializable, since
 * the list is handed to the slideshow in its arguments.
 */
public class Image implements Serializable {

    private String name;
    private String small;
    private String medium;
    private String large;
    private String caption;

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
