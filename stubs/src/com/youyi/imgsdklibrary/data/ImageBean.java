// Stand-in for com.youyi's image picker SDK: one picked image
package com.youyi.imgsdklibrary.data;

public class ImageBean {
    private String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
