// Stand-in for the publisher's cross-promotion SDK (not served): one promoted app.
package com.jalbeza.crosspromo.dto;

public class LinkedAd {

    private String title;
    private String link;
    private String imgResource;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImgResource() {
        return imgResource;
    }
}
