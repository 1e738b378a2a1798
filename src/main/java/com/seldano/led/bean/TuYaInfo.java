package com.seldano.led.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A doodle template: the picture to draw on and its title.
 */
public class TuYaInfo extends BmobObject {
    private BmobFile imagePath;
    private String title;

    public BmobFile getImagePath() {
        return imagePath;
    }

    public void setImagePath(BmobFile imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
