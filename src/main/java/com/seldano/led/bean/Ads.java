/*
 * Data bean that extends BmobObject so its fields can be saved and queried through the Bmob SDK;
 * it carries three ad identifiers, a visibility flag and a note, each reached only through a plain
 * getter and setter.
 */
package com.seldano.led.bean;

import cn.bmob.v3.BmobObject;

public class Ads extends BmobObject {
    private String appID;
    private String shanpingID;
    private String bannerID;
    /**
     * Primitive flag, so it reads false until it is set.
     */
    private boolean visible;
    private String  note;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getShanpingID() {
        return shanpingID;
    }

    public void setShanpingID(String shanpingID) {
        this.shanpingID = shanpingID;
    }

    public String getBannerID() {
        return bannerID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
