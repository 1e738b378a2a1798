package com.seldano.led.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * A drawing shared to the gallery: the uploaded picture and, when someone was signed in, its user.
 */
public class ShareTuYaInfo extends BmobObject {
    private SajiaoUser user;
    private BmobFile path;

    public SajiaoUser getUser() {
        return user;
    }

    public void setUser(SajiaoUser user) {
        this.user = user;
    }

    public BmobFile getPath() {
        return path;
    }

    public void setPath(BmobFile path) {
        this.path = path;
    }
}
