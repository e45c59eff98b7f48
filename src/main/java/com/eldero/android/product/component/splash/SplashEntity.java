package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * Answer of "splash": the picture flag and pictures, the login page type and the "gjr" switch.
 */
public class SplashEntity {

    private String flag;
    private String logintype;
    private String opengjr;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getOpengjr() {
        return opengjr;
    }

    public List<PicsBean> getPics() {
        return pics;
    }
}
